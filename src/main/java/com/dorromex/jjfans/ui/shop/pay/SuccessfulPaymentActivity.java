/*
 * Shows the screen after a successful payment: a title, a right-hand button that opens
 * OrderDeteiledActivity for the order_id from the launching Intent, and a one-column list of
 * related goods. The list is filled by getData. getData asks SPHomeRequest for goods of the
 * category id saved under "catId" in preferences, and the response goes to
 * SuccessfuiPaymentAdapter. Both pull gestures are disabled on the list, so what it shows comes
 * from that single request.
 */
package com.dorromex.jjfans.ui.shop.pay;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.shop.order.OrderDeteiledActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.home.SPHomeRequest;
import com.dorromex.jjfans.ui.shopneed.shopbean.HomeDeatilInterfixBean;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * 支付成功页面
 */
public class SuccessfulPaymentActivity extends BaseActivity {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnRight)
    Button btnRight;
    private int mCount = 1;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    private SuccessfuiPaymentAdapter adapter;
    private String catid;

    private List<HomeDeatilInterfixBean> interfixBeen;
    private int width;
    private String points;
    private String orderId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_success_pay);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The display width in pixels is measured once here and returned by getWidth, which gives
        // 0 until this method has run.
        width = metric.widthPixels;  // 屏幕宽度（像素）
        Intent intent = getIntent();
        catid = PreferencesUtils.getString(this, "catId");
        orderId = intent.getStringExtra("order_id");

        Log.e("SuccessfulPaymentActivi", catid);
        // Binding must come after setContentView and before any bound view is used; until it runs
        // the @BindView fields are null and the btnLeft @OnClick handler is not wired.
        ButterKnife.bind(this);

        tvTitle.setText("支付成功");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("查看订单");
        // One column, with refresh and load-more both switched off, so the list only changes when
        // getData's callback sets new data.
        mPullLoadMoreRecyclerView.setGridLayout(1);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(false);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(false);
        adapter = new SuccessfuiPaymentAdapter(this);
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        // interfixBeen is still null at this point; the real list arrives in the getData callback,
        // which calls setData again.
        adapter.setData(interfixBeen);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        getData();

    }

    @Override
    protected void processLogic() {
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(SuccessfulPaymentActivity.this, OrderDeteiledActivity.class);
                // The same order id this screen was opened with is forwarded, so a missing
                // order_id extra is passed on as null.
                detailIntent.putExtra("order_id", orderId);
                detailIntent.putExtra("name", "-1");
                startActivity(detailIntent);
            }
        });

    }

    public int getWidth() {

        return width;
    }

    @OnClick({R.id.btnLeft})
    public void onClick() {

        finish();
    }

    private void getData() {
        SPHomeRequest.getHomeInterfixGoodsData(this, catid, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                // The success response is cast unchecked to a list of HomeDeatilInterfixBean,
                // replaces the adapter's data, and setPullLoadMoreCompleted ends the list's
                // loading state. The failure listener is empty, so on failure the list keeps
                // whatever it had.
                interfixBeen = (List<HomeDeatilInterfixBean>) response;
                adapter.setData(interfixBeen);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {

            }
        });

    }

    private void setRefresh() {
        // Refresh empties the adapter and puts the page counter mCount back to 1; onLoadMore only
        // increments it.
        adapter.clearData();
        mCount = 1;

    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            setRefresh();
        }

        @Override
        public void onLoadMore() {
            mCount++;
        }
    }

}
