/*
 * Shows the balance history as a paged list with pull-to-refresh and load-more. page is the only
 * paging state. Refresh resets it to 1 and clears the adapter, and load-more increments it.
 * getData then requests that page with the stored token and hands any returned list to the
 * adapter. A failure whose message equals the token-error text opens LoginActivity and closes this
 * screen; other failures are toasted.
 */
package com.dorromex.jjfans.ui.mine.money;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopbean.AccountDetailBean;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.RecycleViewDivider;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    private AccountDetailAdapter adapter;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    private List<AccountDetailBean> dataList;
    private RecyclerView mRecyclerView;
    /**
     * 1-based page number sent to getWithdrawList; nothing in this class decrements it, so an
     * empty or failed page still advances on the next load-more.
     */
    private int page = 1;

    private List<OutRecord> lists;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_account_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        tvTitle.setText("余额明细");
        // The widget wraps a RecyclerView, so scroll bars and dividers are configured on the inner
        // view it returns.
        mRecyclerView = mPullLoadMoreRecyclerView.getRecyclerView();
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // Shows the refresh spinner for the first load; setPullLoadMoreCompleted in the callbacks
        // stops it.
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setFooterViewText("加载中");
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 4, Color.parseColor("#aeaeae")));
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        adapter = new AccountDetailAdapter(this);
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // The token is read on every request, so a new login between pages takes effect on the
        // next call.
        String token = PreferencesUtils.getString(this, "token");
        SPUserRequest.getWithdrawList(token, page, "1", new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                // A null response with msg "-100" toasts that there is nothing more; the rows
                // already shown stay as they are.
                if (response == null & msg.equals("-100")) {
                    Toast.makeText(AccountDetailActivity.this, "暂无更多", Toast.LENGTH_SHORT).show();
                }

                // A null response with "-101" changes nothing. Any non-null response is cast to a
                // List and passed to the adapter, and its element type is checked only when rows
                // bind.
                if (msg.equals("-101") & response == null) {

                } else if (response != null) {
                    lists = (List<OutRecord>) response;

                    adapter.setData(lists);
                }
                // Runs after every success response, ending whichever spinner is active.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        }, new SPFailuredListener() {

            @Override
            public void onRespone(String msg, int errorCode) {
                // The redirect depends on an exact match of the server message; any other wording
                // is toasted and the list is completed instead.
                if (msg.equals("token错误")) {
                    Intent intent = new Intent(AccountDetailActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(AccountDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }


    @OnClick(R.id.btnLeft)
    public void onClick() {
        finish();
    }

    public void clearData() {
        adapter.clearData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        Log.e("wxl", "onRefresh");
        // Resetting page and clearing rows before fetching keeps refresh from appending page 1
        // after the older rows.
        page = 1;
        dataList = new ArrayList<>();
        clearData();
        getData();

    }

    @Override
    public void onLoadMore() {
        // Incremented before fetching, so the first load-more asks for page 2.
        page++;
        getData();
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

}
