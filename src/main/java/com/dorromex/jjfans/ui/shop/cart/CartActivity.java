package com.dorromex.jjfans.ui.shop.cart;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;

/**
 * Hosts the cart screen; the cart itself is SPShopCartFragment placed into ll_cart.
 */
public class CartActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_cart);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        SPShopCartFragment fragment = new SPShopCartFragment();

        // setContentView must run first so the ll_cart container exists when this transaction
        // executes. A recreated activity already has its restored cart fragment there.
        if (fm.findFragmentById(R.id.ll_cart) == null) {
            ft.add(R.id.ll_cart, fragment);
        }
        ft.commit();
    }

    @Override
    protected void processLogic() {

    }
}
