/*
 * Sets up the app-wide libraries when the process starts: a shared context, image loading, OkGo
 * with a URL-rewriting interceptor, and push.
 */
package com.dorromex.jjfans;

import android.app.Application;
import android.content.Context;

import com.dorromex.jjfans.net.ServerUrl;
import com.dorromex.jjfans.util.currency.Utils;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so it is null before the Application starts; it holds the Application, not
     * an Activity.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        OkGo.init(this);
        OkGo.getInstance().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Every OkGo request is rebuilt with its URL passed through ServerUrl.resolve:
                // when a server is configured, it replaces the scheme and host and keeps the path
                // and query. Otherwise the URL is unchanged.
                String url = ServerUrl.resolve(request.url().toString());
                return chain.proceed(request.newBuilder().url(url).build());
            }
        });
        JPushInterface.init(this);
    }
}
