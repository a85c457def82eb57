/*
 * Answers whether the device is online by asking NetworkUtils.isConnected.
 */
package com.dorromex.jjfans.util;

import android.content.Context;

import com.dorromex.jjfans.util.currency.NetworkUtils;

public class CheckNetUtils {

    public static boolean checkNetworkState(Context context) {
        return NetworkUtils.isConnected();
    }
}
