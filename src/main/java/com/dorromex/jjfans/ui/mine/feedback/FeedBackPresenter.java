/*
 * Sends feedback text to the server and reports the outcome through the attached view. feedBack
 * rejects empty text with a toast and makes no request. Otherwise it shows loading and posts the
 * text and token. On a reply it hides loading, returns to the main screen when status is 1, and
 * shows the server's msg. attachView must run before feedBack, since the loading calls and both
 * callbacks go through mView.
 */
package com.dorromex.jjfans.ui.mine.feedback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 **/

public class FeedBackPresenter implements FeedBackContract.Presenter {
    FeedBackContract.View mView;
    Context context;

    public FeedBackPresenter(Context context){
        this.context = context;
    }
    /**
     * 意见反馈
     */
    @Override
    public void feedBack(String token, String count) {
        // TextUtils.isEmpty is true for null and for an empty string; the activity trims first, so
        // whitespace-only input also lands here.
        if (TextUtils.isEmpty(count)) {
            ToastUtils.showShortToastSafe("请输入反馈内容");
        } else {
            mView.showLoading();
            HttpParams httpParams = new HttpParams();
            // The request field is named "count" and carries the feedback text; the token goes
            // under "key".
            httpParams.put("count", count);
            httpParams.put("key", token);
            OkGoRequest.post("https://app.example/index.php/Api/FeedBack/feedback", context, httpParams, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    mView.hideLoading();
                    Log.e("feedback", s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.getInt("status");
                        if (status == 1) {
                            mView.toMain();
                        }
                        // The msg toast is shown for every parsed reply, after toMain when status
                        // is 1. A reply lacking status or msg throws JSONException, which is only
                        // printed; loading was already hidden.
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShortToast(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    mView.hideLoading();
                    ToastUtils.showShortToast("网络连接异常,请稍后重试");
                }
            });
        }


    }

    @Override
    public void attachView(@NonNull FeedBackContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
