package com.dorromex.jjfans.ui.shopneed.base;

/**
 * Success callback of the shop requests, called on the main thread.
 * msg is the server's msg (or a marker such as "-100"); response is the parsed payload.
 */
public abstract class SPSuccessListener {

    public abstract void onRespone(String msg, Object response);
}
