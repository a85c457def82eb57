// Plain stand-in for ShareSDK's Sina Weibo platform (cn.sharesdk.sina.weibo): its name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
