/*
 * Thin wrappers over android.util.Log that log every message under the single tag GOGO. The
 * caller's tag becomes a prefix, so d("Net", "ok") logs "Net:ok".
 */
package com.dorromex.jjfans.util;

import android.util.Log;

public class LLog {
    private static final String LOG_TAG = "GOGO";
    public interface Debug {
        boolean logable = true;
    }
    /**
     * Each level method maps directly to the matching Log level.
     */
    public static void d(String tag, String msg) {
        Log.d(LOG_TAG, tag + ":" + msg);
    }
    public static void e(String tag, String msg) {
        Log.e(LOG_TAG, tag + ":" + msg);
    }
    public static void i(String tag, String msg) {
        Log.i(LOG_TAG, tag + ":" + msg);
    }
    public static void v(String tag, String msg) {
        Log.v(LOG_TAG, tag + ":" + msg);
    }
    public static void w(String tag, String msg) {
        Log.w(LOG_TAG, tag + ":" + msg);
    }
}
