/*
 * Shows msg as a short toast through ToastUtils.showShort.
 */
package com.dorromex.jjfans.util;

import android.content.Context;

public class SPDialogUtils {

    public static void showToast(Context context, String msg) {
        ToastUtils.showShort(context, msg);
    }
}
