/*
 * Fetches one page of the user's comments and hands the result to whichever view is attached. The
 * stored login key and the page number are posted as form fields. On success the response data
 * goes to showData; on failure the view's onNetError is called.
 */
package com.dorromex.jjfans.ui.mine.mycomment;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.jjfans.net.JsonCallback;
import com.dorromex.jjfans.net.LazyResponse;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCommentPresenter implements MyCommentContract.Presenter {
    MyCommentContract.View mView;
    Context context;

    public MyCommentPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists(final int p) {
        HttpParams params = new HttpParams();
        String key = PreferencesUtils.getString(context, "key");
        params.put("key", key);
        params.put("p", p);
        // getData is passed on as is. A null result is handled by showData the same way as an
        // empty page.
        OkGoRequest.post("https://jj.example/index.php/Api/Comment/comment", context, params, new JsonCallback<LazyResponse<List<MyCommentBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<MyCommentBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                // detachView clears mView, so a response that arrives after the view has detached
                // is dropped.
                if (mView != null) {
                    mView.showData(been.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null) {
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull MyCommentContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
