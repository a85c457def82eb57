/*
 * Shows the collect list in a RecyclerView with pull-to-refresh and load-more paging, using the
 * same p-based paging as the article list screen. getLayout only builds the view, presenter and
 * adapter. The first request comes from the automatic refresh started in processLogic, and
 * initData lets other code reload page 1. The presenter's answers arrive in showData, onEmpty or
 * onNetError, which read p to choose between replacing and appending.
 */
package com.dorromex.jjfans.ui.home.collect;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseFragment;
import com.dorromex.jjfans.ui.home.adapter.HomeCollectAdapter;
import com.dorromex.jjfans.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeCollectFragment extends BaseFragment implements HomeCollectContract.View {


    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;

    HomeCollectAdapter adapter;
    List<HomeCollectBean> lists;

    HomeCollectContract.Presenter presenter;

    /**
     * Page number shared with the callbacks: 1 replaces the shown list, and higher values append
     * to it.
     */
    private int p = 1;
    /**
     * Item count after the last non-empty showData. An empty answer does not reset it.
     */
    int mCurrentCounter = 0;

    @Override
    public View getLayout(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.fragment_home_collect, null);
        unbinder = ButterKnife.bind(this, view);

        presenter = new HomeCollectPresenter(context);
        presenter.attachView(this);

        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HomeCollectAdapter(lists, context);
        adapter.bindToRecyclerView(rv);
        // Load-more fires within one item of the list's end and stays off while the items do not
        // fill the screen.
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
                presenter.collectList(p);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Treats 10 items as a full page. With p at 1 and 10 items, page 2 is requested.
                // With p at 2 and 15 items the last page was short, so loading ends.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.collectList(p);
                }
            }
        }, rv);
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms later and starts a refresh through the handler above, which requests
                // page 1.
                ptr.autoRefresh(true);
            }
        }, 100);
    }

    /**
     * 从服务器拉取数据
     */
    public void initData() {
        // Reloads page 1, and does nothing before getLayout has created the presenter.
        if (null != presenter) {
            // The assignment also resets the field, so the answer is handled as page 1 and
            // replaces the list.
            presenter.collectList(p = 1);
        }
    }

    @Override
    public void showData(List<HomeCollectBean> list) {

        if (ptr != null)
            ptr.refreshComplete();
        // An empty or null answer ends load-more and shows the empty view. On page 1 it also
        // clears the old entries; on later pages the loaded ones stay.
        if (lists == null || list == null || list.size() == 0) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);

            if (p == 1) {
                lists.clear();
            }
            adapter.setNewData(lists);
            adapter.notifyDataSetChanged();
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
        // pos must be a valid index into lists, or remove throws IndexOutOfBoundsException.
        lists.remove(pos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEmpty() {
        if (ptr != null)
            ptr.refreshComplete();
        // Page 1 empties the list and shows the empty view. Later pages only end load-more.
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
        // Same handling as onEmpty.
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
