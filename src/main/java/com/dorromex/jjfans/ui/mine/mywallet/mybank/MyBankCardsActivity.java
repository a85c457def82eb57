/*
 * Shows the user's bank cards in a pull-to-refresh list and lets them delete a card or open
 * AddBankActivity to add one. It is the view side of MyBankCardsContract: a pull, the first auto
 * refresh or a return to the screen calls presenter.lists, and the presenter answers through
 * showData or onNetError. A confirmed delete calls presenter.del, which answers through refresh
 * with the row position. The lists field is the same List object given to the adapter, so edits to
 * it show once the adapter is notified.
 */
package com.dorromex.jjfans.ui.mine.mywallet.mybank;

import android.content.Intent;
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
import com.dorromex.jjfans.ui.mine.mywallet.addbank.AddBankActivity;
import com.dorromex.jjfans.widget.PtrLayout;
import com.mylhyl.circledialog.CircleDialog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyBankCardsActivity extends BaseActivity implements MyBankCardsContract.View {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Created and attached in loadViewLayout, so processLogic and every click handler can use it.
     */
    MyBankCardsContract.Presenter presenter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    private List<MyBankCardsBean> lists;
    private MyBankCardsAdapter adapter;
    /**
     * Page number of the current load; while p is 1 each result replaces the list instead of being
     * appended to it.
     */
    private int p = 1;

    /**
     * Number of rows the adapter holds after the last successful load.
     */
    int mCurrentCounter = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_attention);
        ButterKnife.bind(this);
        tvTitle.setText("我的银行卡");
        tvRight.setVisibility(View.GONE);
        presenter = new MyBankCardsPresenter(ctx);
        rv.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        // Attaching here lets the presenter's callbacks reach this view; before this they are
        // skipped.
        presenter.attachView(this);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.me_wallet_card_addcard);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        adapter = new MyBankCardsAdapter(lists);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        // Load more is also switched off in processLogic, so the list only changes through a
        // reload or a delete.
        adapter.disableLoadMoreIfNotFullPage(rv);
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull reloads the whole list from the presenter.
                presenter.lists();
            }
        });
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                new CircleDialog.Builder(MyBankCardsActivity.this)
                        .setText("确定删除这张银行卡?")
                        .setNegative("取消", null)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is captured when the row's delete button is tapped; the
                                // same index is passed on so refresh can remove that row once the
                                // server confirms.
                                presenter.del(lists.get(position).getBank_id(), position);
                            }
                        })
                        .show();
            }
        });
        // Starts the first refresh 100 ms later, which runs onRefreshBegin and so the first
        // presenter.lists call, with the spinner shown.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the screen comes back into view, for example after a card was added in
        // AddBankActivity.
        presenter.lists();
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                Intent intent = new Intent(getApplicationContext(), AddBankActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(List<MyBankCardsBean> list) {
        if (ptr != null) ptr.refreshComplete();
        if (lists != null && list != null && list.size() != 0) {
            if (p == 1) lists.clear();
            lists.addAll(list);
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
        }
    }

    @Override
    public void refresh(int pos) {
        if (lists != null && adapter != null) {
            lists.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
        if (ptr != null) ptr.refreshComplete();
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
        if (ptr != null) ptr.refreshComplete();
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }
}
