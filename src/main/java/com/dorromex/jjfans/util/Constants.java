/*
 * Shared constants: the server and image base URLs, the WeChat app id, a page size, and key names
 * used for intent messages and download state.
 */
package com.dorromex.jjfans.util;

/**
 * 常量类
 */

public class Constants {
    public static final String Base_IMG_URL ="http://server.example/";
    public static final String Base_URL = "http://server.example/";
    //微信支appid
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static String INTENT_MSG = "intenttestmsg";

    public static final int COUNT_SIZE = 10;

    public static String DOWN_URL = "downing_url";
    //存放进度
    public static String DOWN_PROGRESS = "down_progress";
    //文件地址
    public static String DOWN_FILENAME = "down_filepath";
}
