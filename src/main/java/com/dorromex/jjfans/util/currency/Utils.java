package com.dorromex.jjfans.util.currency;

import android.content.Context;

/** Holds the application context for the static helpers of this package. */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
