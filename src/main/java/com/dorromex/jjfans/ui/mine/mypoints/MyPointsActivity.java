/*
 * Shows the user's points total and a paged list of point-change records, fetched by
 * MyPointsPresenter and drawn by MyPointsAdapter. The page number p and the shared lists behind
 * the adapter are the state every callback reads. Pull-to-refresh resets p to 1 and load-more
 * raises it; showData, onEmpty and onNetError branch on p to replace or extend the list.
 * processLogic relies on the adapter and presenter created in loadViewLayout.
 */
package com.dorromex.jjfans.ui.mine.mypoints;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyPointsActivity extends BaseActivity implements MyPointsContract.View{

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    MyPointsContract.Presenter presenter;

    private MyPointsAdapter adapter;
    private List<MyPointsBean> lists;
    /**
     * Page last requested; 1 means the next result replaces the list, higher values append to it.
     */
    private int p=1;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_points);
        ButterKnife.bind(this);
        tvTitle.setText("我的积分");
        presenter=new MyPointsPresenter(ctx);
        presenter.attachView(this);
        lists=new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        adapter=new MyPointsAdapter(lists);
        adapter.bindToRecyclerView(rv);
        // Load-more fires once the last item is on screen, and is switched off when the first page
        // does not fill the RecyclerView.
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        presenter.lists(p);
        presenter.getMyIntegral();
    }
    /**
     * Item count after the last non-empty showData, compared with p*10 to guess whether another
     * page exists.
     */
    int mCurrentCounter=0;
    @Override
    protected void processLogic() {
        //下拉刷新
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                p=1;
                presenter.lists(p);
            }
        });

        //上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Another page is requested only if every page so far came back full at ten items.
                // With p=1 and 10 items, 10>=10, so page 2 is requested; with 7 items the list is
                // marked ended.
                if(mCurrentCounter>=p*10) {
                    p++;
                    presenter.lists( p);
                }else{
                    adapter.loadMoreEnd();
                }
            }
        },rv);
        // After 100 ms the refresh header is triggered, which runs onRefreshBegin and requests
        // page 1 again.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
    }

    @Override
    public void showData(List<MyPointsBean> list) {
        if(ptr!=null){
            ptr.refreshComplete();
        }
        // A null or empty page ends load-more and shows the empty layout without clearing rows
        // already listed.
        if(lists!=null&&list!=null&&list.size()!=0){
            if(p==1){
                lists.clear();
            }
            lists.addAll(list);
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        }else{
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
        }
    }

    @Override
    public void refresh(int pos) {
        if (lists!=null&&adapter!=null){
            // pos must be a valid index into lists; the whole adapter is redrawn afterwards.
            lists.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshIntegral(int integral) {
        // Joining with an empty string turns the number into text; an int passed straight to
        // setText would be read as a string resource ID.
        tv_integral.setText(""+integral);
    }

    @Override
    public void onEmpty() {
        if(ptr!=null){
            ptr.refreshComplete();
        }
        // An empty first page clears the list; an empty later page only ends load-more, and p is
        // not stepped back.
        if(lists!=null&&adapter!=null&&p==1){
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        }else if(lists!=null&&adapter!=null&&p>1){
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onNetError() {
        if(ptr!=null){
            ptr.refreshComplete();
        }
        if(lists!=null&&adapter!=null&&p==1){
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        }else if(lists!=null&&adapter!=null&&p>1){
            adapter.loadMoreEnd();
        }
    }


    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
