// Stands in for OkGo 2.x's AbsCallback (com.lzy.okgo.callback): onBefore on the calling thread,
// convertSuccess on a worker thread, then onSuccess or onError on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no response came back. */
    public void onError(Call call, Response response, Exception e) {
        if (e != null) e.printStackTrace();
    }
}
