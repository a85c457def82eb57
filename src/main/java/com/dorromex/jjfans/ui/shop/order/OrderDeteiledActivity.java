/*
 * Shows one order's details in a RecyclerView. The order id and a name come from the launching
 * Intent, loadViewLayout binds the views and prepares the list, and initNetData asks
 * SPShopRequest.getOrderDetailInfo for the order. On success the OrderinfoBean goes to
 * OrderDeteiledAdapter and the adapter is attached. On failure a token error sends the user to
 * LoginActivity and closes this screen, while any other message is shown as a toast.
 */
package com.dorromex.jjfans.ui.shop.order;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.dorromex.jjfans.ui.shopneed.shopnet.OrderinfoBean;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPShopRequest;
import com.dorromex.jjfans.util.RecycleViewDivider;
import com.dorromex.jjfans.view.FullyLinearLayoutManager;

public class OrderDeteiledActivity extends BaseActivity {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    private FullyLinearLayoutManager mLayoutManager;
    private String order_id;
    private OrderDeteiledAdapter adapter;
    private String name;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_detail);
        Intent intent = getIntent();
        // Read as a String extra, so the caller must put the id as a String; getStringExtra
        // returns null for a missing extra or one of another type.
        order_id = intent.getStringExtra("order_id");
        name = intent.getStringExtra("name");
        // Binding after setContentView lets ButterKnife find the annotated ids in the inflated
        // layout.
        ButterKnife.bind(this);
        tvTitle.setText("订单详情");
        mLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 4, Color.parseColor("#aeaeae")));
        // The adapter is created here but attached only in the success callback, so the list stays
        // empty until the order arrives.
        adapter = new OrderDeteiledAdapter(this, name);
        initNetData();
    }

    private void initNetData() {
        SPShopRequest.getOrderDetailInfo(this, order_id, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                //请求成功
                OrderinfoBean orderinfoBean = (OrderinfoBean) response;
                adapter.setData(orderinfoBean);
                // Because setData runs before the adapter is attached, the first layout pass
                // already has the order's content.
                mRecyclerView.setAdapter(adapter);
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                //请求失败
                if (msg.equals("token错误")) {
                    Intent intent = new Intent(OrderDeteiledActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(OrderDeteiledActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    @Override
    protected void processLogic() {

    }


    /**
     * Only the back button is routed here, and it simply closes the screen.
     */
    @OnClick(R.id.btnLeft)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
        }
    }
}
