/*
 * Adds a Context-taking showShort that goes to the parent's showShortToast, which uses the context
 * held by Utils.
 */
package com.dorromex.jjfans.util;

import android.content.Context;

/** Hands on to {@link com.dorromex.jjfans.util.currency.ToastUtils}. */
public class ToastUtils extends com.dorromex.jjfans.util.currency.ToastUtils {

    public static void showShort(Context context, String msg) {
        showShortToast(msg);
    }
}
