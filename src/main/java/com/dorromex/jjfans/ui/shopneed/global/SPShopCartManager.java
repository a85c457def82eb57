package com.dorromex.jjfans.ui.shopneed.global;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the screens that show the cart that it changed: they listen for
 * {@link #ACTION_CART_CHANGE} and reload it.
 */
public class SPShopCartManager {

    public static final String ACTION_CART_CHANGE = "com.soubao.tpshop.shoprcart_change";

    private static SPShopCartManager instance;
    private final Context context;

    private SPShopCartManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SPShopCartManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SPShopCartManager(context);
        }
        return instance;
    }

    public void reloadCart() {
        context.sendBroadcast(new Intent(ACTION_CART_CHANGE));
    }
}
