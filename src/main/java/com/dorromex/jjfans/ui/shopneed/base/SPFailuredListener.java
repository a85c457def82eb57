package com.dorromex.jjfans.ui.shopneed.base;

import android.content.Context;

/**
 * Failure callback of the shop requests, called on the main thread; msg is never null
 * ("token错误" when the shop token is refused).
 */
public abstract class SPFailuredListener {

    public SPFailuredListener() {
    }

    public SPFailuredListener(Context context) {
    }

    public abstract void onRespone(String msg, int errorCode);
}
