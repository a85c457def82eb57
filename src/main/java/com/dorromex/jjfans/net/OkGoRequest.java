/*
 * Posts form params to a URL and hands the reply to the callback; the request is tagged with the
 * context, so OkGo can cancel it by that tag.
 */
package com.dorromex.jjfans.net;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class OkGoRequest {

    public static <T> void post(String url, Context context, HttpParams params, AbsCallback<T> callback) {
        OkGo.post(url).tag(context).params(params).execute(callback);
    }
}
