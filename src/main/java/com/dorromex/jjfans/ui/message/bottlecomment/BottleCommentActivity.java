/*
 * Shows a paged, pull-to-refresh list of comments for one bottle, identified by the "bottle_id"
 * intent extra, and lets the user post a comment or delete their own. The activity is the view
 * side of the contract: it asks the presenter for pages, and the presenter answers through
 * refreshData, onEmpty or onNetError. The refresh handler, the load-more listener and those
 * callbacks all share page and mCurrentCounter. page must therefore be set before each request,
 * because the callbacks read it to decide whether to replace the list or append to it.
 */
package com.dorromex.jjfans.ui.message.bottlecomment;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BottleCommentActivity extends BaseActivity implements BottleCommentContract.View {

    /**
     * Backing list handed to the adapter; it is created in processLogic, so callbacks that run
     * before then see null and return early.
     */
    List<BottleCommentBean> bottleCommentBeen;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.ll_found)
    LinearLayout llFound;

    BottleCommentContract.Presenter presenter;
    /**
     * 1-based page of the most recent request; reset to 1 by refresh, delete and post, and raised
     * only by load-more.
     */
    int page = 1;
    String bottle_id = "";
    /**
     * Number of items currently in the adapter, refreshed after each successful page and read by
     * the load-more check.
     */
    int mCurrentCounter = 0;
    private BottleCommentAdapter adapter;

    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_commentall);
        ButterKnife.bind(this);
        // The presenter only reports results while a view is attached, so it is attached before
        // any request can start.
        presenter = new BottleCommentPresenter(ctx);
        presenter.attachView(this);
        bottle_id = getIntent().getStringExtra("bottle_id");

    }

    @Override
    protected void processLogic() {
        tvTitle.setText("评论");

        bottleCommentBeen = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        rv.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        adapter = new BottleCommentAdapter(bottleCommentBeen, ctx);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);

        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh always restarts at page 1, so the reply replaces the list instead of
                // appending to it.
                page = 1;
                presenter.getList(page, bottle_id);

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Any total below ten items per page loaded so far ends paging: on page 1 with 7
                // items, 7 < 10 stops load-more; with exactly 10 items, page becomes 2 and that
                // page is requested.
                if (mCurrentCounter < page * 10) {
                    adapter.loadMoreEnd();
                } else {
                    page = page + 1;
                    presenter.getList(page, bottle_id);
                }
            }
        }, rv);

        // The first fetch goes through the refresh handler after 100 ms, so it also starts from
        // page 1 and shows the refresh header.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);


    }

    @Override
    public void onEmpty() {

        // The refresh header is closed first, even when the list has not been built yet.
        if (ptr != null) {
            ptr.refreshComplete();
        }
        if (bottleCommentBeen == null || adapter == null) {
            return;
        }
        // On the first page an empty result clears the list and shows the empty layout; on later
        // pages it only stops load-more and keeps the rows already loaded.
        if (page == 1) {
            bottleCommentBeen.clear();
            adapter.setNewData(bottleCommentBeen);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (page > 1) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * A failed request is handled exactly like an empty one: page 1 shows the empty layout, and
     * later pages just stop paging.
     */
    @Override
    public void onNetError() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        if (bottleCommentBeen == null || adapter == null) {
            return;
        }
        if (page == 1) {
            bottleCommentBeen.clear();
            adapter.setNewData(bottleCommentBeen);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (page > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void refreshData(List<BottleCommentBean> list) {

        if (ptr != null) {
            ptr.refreshComplete();
        }
        // A null or empty reply goes to onEmpty, which decides by page whether to blank the list
        // or only end paging.
        if (bottleCommentBeen == null || list == null || list.size() == 0) {
            onEmpty();
            return;
        }
        if (page == 1) {
            bottleCommentBeen.clear();
        }

        bottleCommentBeen.addAll(list);
        adapter.setNewData(bottleCommentBeen);
        // Recounted from the adapter after appending, so the next load-more check compares against
        // the full total, not just this page.
        mCurrentCounter = adapter.getData().size();

        adapter.loadMoreComplete();



    }

    /**
     * Called when a delete or a post finishes, whether it succeeded or failed; it reloads from
     * page 1 so the list matches the server.
     */
    @Override
    public void deleteComment() {
        page = 1;
        presenter.getList(page,bottle_id);
    }

    /**
     * Called by the adapter's delete dialog; the result arrives later through deleteComment.
     */
    public void delComment(String comment_id){
        presenter.deleteComment(bottle_id,comment_id);
    }


    @OnClick({R.id.iv_back, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_send:
                // Blank input only shows a toast; otherwise the text is sent and the field is
                // cleared at once, before the server replies.
                if (!TextUtils.isEmpty(etComment.getText().toString())){
                    presenter.comment(bottle_id,etComment.getText().toString());
                    etComment.setText("");
                }else{
                    ToastUtils.showShortToastSafe("请输入评论内容");
                }
                break;
        }
    }
}
