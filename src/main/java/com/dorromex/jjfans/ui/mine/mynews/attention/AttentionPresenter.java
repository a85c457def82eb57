/*
 * Requests one page of the user's followers and passes the result to the attached view. The token
 * and page number are packed into a JSON object, whose text is sent as a single code parameter. On
 * success the data goes to showData; on failure the view's onNetError is called.
 */
package com.dorromex.jjfans.ui.mine.mynews.attention;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.jjfans.net.JsonCallback;
import com.dorromex.jjfans.net.LazyResponse;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AttentionPresenter implements AttentionContract.Presenter {
    AttentionContract.View mView;
    Context context;

    public AttentionPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists(final int p) {
        HttpParams params = new HttpParams();
        // The token is read from preferences on every call, so a new login takes effect on the
        // next page request.
        JSONObject object=new JSONObject();
        object.put("token", PreferencesUtils.getString(context, "token"));
        object.put("p",p);
        params.put("code",object.toString());
        OkGoRequest.post("https://jj.example/Member/FocusApi/index", context, params, new JsonCallback<LazyResponse<List<AttentionBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<AttentionBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                // The null check drops responses that arrive after detachView. getData is passed
                // on as is, and showData treats null as an empty page.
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
    public void attachView(@NonNull AttentionContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
