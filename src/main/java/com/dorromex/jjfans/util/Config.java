package com.dorromex.jjfans.util;

/**
 * These fields are public and non-final, so any code can reassign them at runtime.
 */
public class Config {

    //第三方key**********

    // 新浪微博
    public static String APP_KEY_SINA="YOUR_SINA_APP_KEY";//后台注册后会有
    public static String REDIRECT_URL="";//跳转的页面Url 后台注册的
    public static String SCOPE="";//权限
}
