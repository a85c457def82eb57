// Stands in for OkGo 2.x's StringCallback (com.lzy.okgo.callback): the response body as a string.
package com.lzy.okgo.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        String body = response.body().string();
        response.close();
        return body;
    }
}
