// Plain stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): hands out platforms that are not
// available here (see Platform).
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
