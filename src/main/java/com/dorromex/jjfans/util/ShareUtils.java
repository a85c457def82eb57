/*
 * Shares a web page or a local image through the platform that ShareSDK registers under
 * Wechat.NAME. Both public methods fill a ShareParams with the share type and content, then hand
 * it to share(). share() attaches a listener that turns the result into a short toast and starts
 * the share.
 */
package com.dorromex.jjfans.util;

import android.content.Context;

import com.dorromex.jjfans.util.currency.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareUtils {

    public static void showShare(Context context, String text, String title, String url, String imageUrl) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setText(text);
        params.setTitle(title);
        params.setUrl(url);
        params.setImageUrl(imageUrl);
        share(params);
    }

    public static void showSharePhoto(Context context, String text, String title, String imagePath) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setText(text);
        params.setTitle(title);
        params.setImagePath(imagePath);
        share(params);
    }

    /**
     * Each call sets a new listener on the platform object that ShareSDK returns, so the result
     * goes to the listener set by the latest call.
     */
    private static void share(Platform.ShareParams params) {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // The callbacks use showShortToastSafe because they may not run on the main thread, and
        // Toast needs a looper.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                ToastUtils.showShortToastSafe("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtils.showShortToastSafe("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.showShortToastSafe("分享已取消");
            }
        });
        platform.share(params);
    }
}
