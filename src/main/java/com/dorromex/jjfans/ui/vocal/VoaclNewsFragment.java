/*
 * Shows the city's article list as the first pager tab, with pull-to-refresh and paged load-more.
 * The presenter fills it through showData, onEmpty and onNetError. The page counter p decides
 * whether a response replaces the list or is appended. mCurrentCounter, the total loaded, decides
 * whether another page is requested.
 */
package com.dorromex.jjfans.ui.vocal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.vocal.adapter.CityNewsAdapter;
import com.dorromex.jjfans.ui.vocal.base.HeaderViewPagerFragment;
import com.dorromex.jjfans.ui.vocal.entry.CityArticle;
import com.dorromex.jjfans.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class VoaclNewsFragment extends HeaderViewPagerFragment implements VoaclNewsContract.View {

    @BindView(R.id.ptr)
    PtrLayout ptr;
    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    CityNewsAdapter adapter;
    VoaclNewsContract.Presenter presenter;
    List<CityArticle> lists;
    /**
     * Current page number, starting at 1; pull-to-refresh resets it to 1 and each load-more adds
     * one before requesting.
     */
    private int p = 1;
    int mCurrentCounter = 0;

    public static VoaclNewsFragment newInstance() {
        VoaclNewsFragment fragment = new VoaclNewsFragment();
        return fragment;
    }


    @Override
    public View getLayout(LayoutInflater inflater) {

        View rootView=inflater.inflate(R.layout.fragment_home_all,null);
        unbinder = ButterKnife.bind(this, rootView);
        presenter=new VoaclNewsPresenter(context);
        // Attached before the first request so the presenter has a view to answer; the city id
        // comes from TicketActivity's static field, so that activity must have set it.
        presenter.attachView(this);
        lists=new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        presenter.getCityArticleList(TicketActivity.cityId,p);
        adapter=new CityNewsAdapter(getActivity(),lists);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        return rootView;
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                p = 1;
                presenter.getCityArticleList(TicketActivity.cityId,p);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A full page holds 10 items, so fewer than p*10 loaded means the last page was
                // short: with p=2 and 17 items loading ends, with 20 items page 3 is requested.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.getCityArticleList(TicketActivity.cityId,p);
                }
            }
        }, rv);

        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Triggers onRefreshBegin shortly after setup, which loads page 1 again.
                ptr.autoRefresh(true);
            }
        },100);
    }

    @Override
    public View getScrollableView() {
        return rv;
    }

    @Override
    public void showData(List<CityArticle> list) {
        Log.i("listlist",(list == null ? 0 : list.size())+"");
        if (ptr != null) {
            ptr.refreshComplete();
        }
        //如果接口无数据返回
        if (lists == null || list == null || list.size() == 0) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;

        }
        // On page 1 the new data replaces the old, so a refresh does not keep stale items; later
        // pages append.
        if (p == 1) {
            lists.clear();
        }
        lists.addAll(list);
        adapter.setNewData(lists);
        //计数器累加，默认每页加载10条数据
        mCurrentCounter = adapter.getData().size();
        adapter.loadMoreComplete();
    }

    @Override
    public void refresh(int pos) {
        if (lists!=null&&adapter!=null){
            // pos must be a valid index into lists, or remove throws IndexOutOfBoundsException.
            lists.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // Here p is already the page that came back empty, so p == 1 means the first page had
        // nothing and the empty layout is shown, while a later page just ends load-more.
        if (lists != null && adapter != null && p == 1) {
            //如果接口无数据返回
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onNetError() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // Handled like onEmpty: a failed first page shows the empty layout, a failed later page
        // stops load-more.
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
