/*
 * Shows the article list in a RecyclerView with pull-to-refresh and load-more paging. getLayout
 * builds the view, presenter and adapter and asks for page 1. processLogic wires the refresh and
 * load-more listeners and starts an automatic refresh. The presenter answers through showData,
 * onEmpty or onNetError. Each of these reads the shared field p to decide whether to replace the
 * list or append to it, so p must be set before each request.
 */
package com.dorromex.jjfans.ui.home.all;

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
import com.dorromex.jjfans.base.BaseFragment;
import com.dorromex.jjfans.ui.home.adapter.HomeAllAdapter;
import com.dorromex.jjfans.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeAllFragment extends BaseFragment implements HomeAllContract.View {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    List<HomeAllBean> lists;
    HomeAllAdapter adapter;

    Unbinder unbinder;

    HomeAllContract.Presenter presenter;


    /**
     * The view callbacks also read this: 1 means the answer replaces the list, and anything higher
     * means it is appended.
     */
    private int p = 1;    //第几页
    int mCurrentCounter = 0;  //刷新当前数据条数

    @Override
    public View getLayout(LayoutInflater layout) {
        View view = layout.inflate(R.layout.fragment_home_all, null);
        unbinder = ButterKnife.bind(this, view);

        presenter = new HomeAllPresenter(context);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        presenter.getHomeList(0, p);
        adapter = new HomeAllAdapter(getActivity(), lists);
        adapter.bindToRecyclerView(rv);
        // Load-more fires when the list is scrolled to within one item of its end. It is turned
        // off while the items do not fill the screen.
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);

        return view;
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                p = 1;
                presenter.getHomeList(0, p);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Treats 10 items as a full page. With p at 2 and 20 items shown, p becomes 3 and
                // page 3 is requested. With 17 items the last page was short, so loading ends.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.getHomeList(0, p);
                }
            }
        }, rv);
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms later, showing the refresh header and running the handler above,
                // which requests page 1.
                ptr.autoRefresh(true);
            }
        }, 100);
    }

    @Override
    public void showData(List<HomeAllBean> list) {
        Log.i("listlist", (list == null ? 0 : list.size()) + "");
        if (ptr != null)
            ptr.refreshComplete();
        // A null or empty answer ends load-more and sets the empty view without clearing lists, so
        // entries already shown stay.
        if (lists == null || list == null || list.size() == 0) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (p == 1) {
            lists.clear();
        }
        lists.addAll(list);
        adapter.setNewData(lists);
        mCurrentCounter = adapter.getData().size();
        adapter.loadMoreComplete();
    }

    @Override
    public void refresh(int pos) {
        if (lists == null || adapter == null) return;
        // pos must be a valid index into lists, or remove throws IndexOutOfBoundsException. The
        // whole list is redrawn afterwards.
        lists.remove(pos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEmpty() {
        if (ptr != null)
            ptr.refreshComplete();
        // On page 1 the list is emptied and the empty view shown. On a later page only load-more
        // is ended, so the pages already loaded stay.
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onNetError() {
        if (ptr != null)
            ptr.refreshComplete();
        // Handles a failed request the same way onEmpty handles an empty one.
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
        // Clears the presenter's view so that answers arriving after this are dropped.
        presenter.detachView();
    }

}
