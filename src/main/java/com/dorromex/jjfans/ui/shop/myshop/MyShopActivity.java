/*
 * Shows a shop menu screen whose rows each open another screen. ButterKnife binds the views once
 * the layout is set, and a single click handler maps each row's id to an Intent for its target
 * activity, while the back image closes this screen. The screen loads no data, and the only state
 * it keeps is the intent field that each click reuses.
 */
package com.dorromex.jjfans.ui.shop.myshop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.mine.money.MyAccountActivity;
import com.dorromex.jjfans.ui.mine.mycollect.SPCollectListActivity;
import com.dorromex.jjfans.ui.shop.address.SPConsigneeAddressListActivity;
import com.dorromex.jjfans.ui.shop.cart.CartActivity;
import com.dorromex.jjfans.ui.shop.order.SPOrderListActivity;

public class MyShopActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    /**
     * Shared by every navigation click. Each case overwrites it before startActivity, so it only
     * ever holds the most recent target.
     */
    Intent intent;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_myshop);
        // Must come after setContentView, because binding looks up the annotated ids in the
        // inflated layout; binding earlier would leave the fields null and the title line would
        // fail.
        ButterKnife.bind(this);
        tvTitle.setText("我的商城");
    }

    @Override
    protected void processLogic() {

    }

    /**
     * The ids listed here must also appear as cases in the switch, or their clicks do nothing.
     * Note that ll_sign opens the order list.
     */
    @OnClick({R.id.ll_cart, R.id.ll_sign, R.id.ll_collect, R.id.ll_balance, R.id.ll_address, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cart://购物车
                intent = new Intent(this, CartActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_sign://订单列表
                intent = new Intent(this, SPOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_collect://我的收藏
                intent = new Intent(this, SPCollectListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_balance://账户余额
                intent = new Intent(this, MyAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_address://收货地址
                intent = new Intent(this, SPConsigneeAddressListActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
