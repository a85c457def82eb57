/*
 * Shows a paged ranking list that the user can pull to refresh or scroll to extend, filled through
 * a RankContract.Presenter. getLayout binds the views and creates the presenter and an adapter
 * that shares the `lists` backing list. processLogic uses those objects to wire the pull handler,
 * the load-more listener and a delayed auto refresh. Every request sends the current page `p` and
 * `type`. The presenter answers through showData or onNetError, and each of these either resets or
 * appends depending on whether `p` is 1.
 */
package com.dorromex.jjfans.ui.mine.rank;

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
import com.dorromex.jjfans.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment implements RankContract.View{

    @BindView(R.id.ptr)
    PtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    Unbinder unbinder;
    RankContract.Presenter presenter;
    /**
     * Current page number, starting at 1. Refresh, resume and getType reset it to 1, and it only
     * goes up when load-more finds the last page was full.
     */
    private int p=1;
    private RankAdapter adapter;
    private List<RankBean> lists;
    /**
     * Item count in the adapter after the last non-empty showData, compared against p * 10 to
     * decide whether another page can exist.
     */
    int mCurrentCounter = 0;
    /**
     * Sent to the server as the "id" parameter and copied into the adapter on each successful
     * load.
     */
    private int type=1;
    @Override
    public View getLayout(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.fragment_rank, null);
        // Binding must come before rv is configured below, or rv would still be null.
        unbinder = ButterKnife.bind(this, inflate);
        presenter=new RankPresenter(getContext());
        // Attaching routes the presenter's callbacks to showData, onEmpty and onNetError on this
        // fragment.
        presenter.attachView(this);
        lists=new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the same `lists` instance, so clearing or appending to `lists`
        // changes what the adapter holds.
        adapter=new RankAdapter(getContext(),lists,type);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        // Keeps load-more from firing when the first page does not fill the RecyclerView.
        adapter.disableLoadMoreIfNotFullPage(rv);
        return inflate;
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Starting again from page 1 makes showData clear the old items before adding the
                // new ones.
                p=1;
                presenter.lists(p,type);;
            }
        });

        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ten items per page is assumed. With p = 2 and 17 items loaded, 17 < 20, so
                // loading ends; with 20 items, page 3 is requested.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(p,type);
                }
            }
        }, rv);

        // The refresh is posted 100 ms later, and it runs onRefreshBegin with the pull header
        // shown.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 for the current type.
        p=1;
        presenter.lists(p,type);
    }

    /**
     * Only stores the type and resets paging; it fetches nothing, so initData must be called
     * afterwards to load that type.
     */
    public void getType(int type){
        this.type=type;
        p=1;
    }
    public void initData(){
        presenter.lists(p,type);
    }
    @Override
    public void onEmpty() {
        // ptr can be null when the view is not bound, so the refresh header is closed only if it
        // exists.
        if (ptr!=null){
            ptr.refreshComplete();
        }
        // On the first page the list is emptied and the empty layout is shown; on later pages the
        // loaded items stay and load-more is just ended.
        if (lists!=null&&adapter != null&&p==1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if(lists!=null&&adapter != null&&p>1){ adapter.loadMoreEnd(); }
    }

    @Override
    public void onNetError() {
        if (ptr!=null){
            ptr.refreshComplete();
        }
        // A network failure is handled like an empty result: a first-page failure clears the list,
        // and a later-page failure keeps what was loaded.
        if (lists!=null&&adapter != null&&p==1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if(lists!=null&&adapter != null&&p>1){ adapter.loadMoreEnd(); }
    }

    @Override
    public void showData(List<RankBean>list) {
        if (ptr!=null){
            ptr.refreshComplete();
        }
        // A null or zero-length page counts as the end of the data.
        if (lists!=null&&list!=null&&list.size()!=0){
            if (p==1){
                lists.clear();
            }
            lists.addAll(list);
            adapter.setNewData(lists);
            // The adapter's type is updated only when data arrives, so rows keep the old type
            // until a new page loads.
            adapter.type=type;
            mCurrentCounter=adapter.getData().size();
            // Re-arms load-more so the next scroll to the bottom can call onLoadMoreRequested
            // again.
            adapter.loadMoreComplete();
        }else {
            adapter.loadMoreEnd();
            // A replacement empty list is set only for the first page; a later empty page keeps
            // the rows already shown.
            if (p == 1) adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(R.layout.empty_layout);
        }

    }

    @Override
    public void refresh(int pos) {
        if (lists!=null&&adapter!=null){
            // pos must be a valid index into lists, or remove throws IndexOutOfBoundsException.
            lists.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }
}
