/*
 * Shows the users who follow the current user, with pull-to-refresh and scroll-to-end paging. On
 * open, the first load comes from the auto-refresh posted 100 ms after processLogic, which fires
 * the same onRefreshBegin handler that a pull does. The page counter p and the item count
 * mCurrentCounter are shared between the refresh handler, the load-more handler and the result
 * callbacks showData, onEmpty and onNetError. Each response is read against p as it stands when it
 * arrives.
 */
package com.dorromex.jjfans.ui.mine.mynews.attention;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/**
 * 关注
 */
public class AttentionActivity extends BaseActivity implements AttentionContract.View {
    @BindView(R.id.ptr)
    PtrLayout ptr;
    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    private AttentionAdapter adapter;
    private List<AttentionBean> lists;

    /**
     * Page to request next. Refresh resets it to 1 and load-more increments it.
     */
    private int p = 1;
    /**
     * Row count after the last non-empty page, used to judge whether the server has more rows.
     */
    int mCurrentCounter = 0;

    AttentionContract.Presenter presenter;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_attention);
        ButterKnife.bind(this);
        tvTitle.setText("关注我的");
        tvRight.setVisibility(View.VISIBLE);
        presenter=new AttentionPresenter(ctx);
        presenter.attachView(this);
        lists=new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        rv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        adapter=new AttentionAdapter(lists);
        // bindToRecyclerView attaches the adapter to rv, so no separate setAdapter call is made.
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
    }

    @Override
    protected void processLogic() {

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
                // Paging assumes 10 rows per page. After page 2 with 18 rows, 18 < 20 and loading
                // ends. With 20 rows, page 3 is requested.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(p);
                }
            }
        }, rv);


        // autoRefresh(true) runs 100 ms later and fires onRefreshBegin, which sets p to 1 and
        // loads the first page. No other code here requests it on open.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
    }

    @OnClick({R.id.iv_left,R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void showData(List<AttentionBean> list) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        if (lists != null && list != null && list.size() != 0) {
            // Only page 1 clears old rows. Later pages are appended, and the whole list is handed
            // back to the adapter through setNewData.
            if (p == 1) {
                lists.clear();
            }
            lists.addAll(list);
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            // When nothing is returned, page 1 ends with an empty list. The empty layout set below
            // shows only while the adapter has no rows.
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
            // pos must index an existing row, or List.remove throws IndexOutOfBoundsException.
            lists.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // onEmpty and onNetError follow one rule: a first-page result clears the list and shows
        // the empty layout, while a later page only ends load-more.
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
        if (lists != null && adapter != null&&p==1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        }else if (lists != null && adapter != null&&p>1) {
            adapter.loadMoreEnd();
        }
    }
}
