/*
 * Shows the signed-in user's comments as a paged list with pull-to-refresh and scroll-to-end
 * loading. loadViewLayout builds the presenter and adapter, processLogic wires the refresh and
 * load-more handlers, and results come back through showData, onEmpty and onNetError. The page
 * counter p and the item count mCurrentCounter are shared by these callbacks. A refresh or
 * onResume resets p to 1, load-more increments it, and each response is read against p as it
 * stands when the response arrives.
 */
package com.dorromex.jjfans.ui.mine.mycomment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * 我的评论
 */
public class MyCommentActivity extends BaseActivity implements MyCommentContract.View {

    @BindView(R.id.ptr)
    PtrLayout ptr;
    MyCommentContract.Presenter presenter;

    private List<MyCommentBean> lists;
    private MyCommentAdapter adapter;
    /**
     * Current page, starting at 1. Page 1 responses replace the list and later pages append to it.
     */
    private int p = 1;
    /**
     * Total rows shown after the last non-empty response, compared against p * 10 to decide
     * whether another page exists.
     */
    int mCurrentCounter = 0;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_comment);
        ButterKnife.bind(this);
        tvTitle.setText("我的评论");
        relative_title.setVisibility(View.VISIBLE);
        presenter = new MyCommentPresenter(ctx);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        adapter = new MyCommentAdapter(ctx, lists);
        adapter.bindToRecyclerView(rv);
        // The next page is asked for when the last row comes into view, and load-more is switched
        // off while the first page does not fill the screen.
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        rv.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {

        // Page 1 is requested here, again by the delayed auto-refresh below and again in onResume,
        // so several page-1 responses can arrive. Each one clears the list before adding, so the
        // list holds a single copy.
        presenter.lists(p);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                p = 1;
                presenter.lists(p);
            }
        });
        //以下设置滚动到底自动加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A full page is taken to be 10 rows. With p = 1 and 7 rows, 7 < 10 ends loading.
                // With exactly 10 rows, p becomes 2 and page 2 is requested.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(p);
                }
            }
        }, rv);


        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
    }



    @Override
    public void showData(List<MyCommentBean> list) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // A null or empty response falls to the else branch. On page 1 it clears the list and
        // shows the empty layout; on a later page it only marks load-more as finished.
        if (lists != null && list != null && list.size() != 0) {
            if (p == 1) {
                lists.clear();
            }
            lists.addAll(list);
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            if (p == 1) {
                lists.clear();
                adapter.setNewData(lists);
            }
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
        }
    }

    @Override
    public void refresh(int pos) {
        if (lists != null && adapter != null) {
            // pos must be a valid index into lists, or List.remove throws
            // IndexOutOfBoundsException.
            lists.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        if (lists != null && adapter != null&&p==1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        }else if (lists != null && adapter != null&&p>1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onNetError() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // A failed page-1 request empties the list and shows the empty layout, while a failed
        // later page ends load-more and keeps the rows already shown.
        if (lists != null && adapter != null&&p==1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        }else if (lists != null && adapter != null&&p>1) {
            adapter.loadMoreEnd();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen reloads from the first page, so the list is rebuilt rather
        // than appended to.
        p = 1;
        presenter.lists(p);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
