// Plain stand-in for the Baidu map SDK's initializer (com.baidu.mapapi): no SDK runs here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
