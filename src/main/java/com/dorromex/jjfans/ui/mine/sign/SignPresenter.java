/*
 * Sends coordinate-based check-in requests for a SignContract.View. Each of its two requests posts
 * the longitude, latitude and stored "key" preference. The position request passes its list to the
 * view's getSignData, and the sign-in request passes its result to the view's signIntegral. Both
 * send failures to onNetError. detachView clears mView, and every callback checks for null, so
 * replies that arrive after detaching are dropped.
 */
package com.dorromex.jjfans.ui.mine.sign;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.jjfans.net.JsonCallback;
import com.dorromex.jjfans.net.LazyResponse;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.mine.sign.signsuccess.SignSuccessBean;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SignPresenter implements SignContract.Presenter {
    SignContract.View mView;
    Context context;
    /**
     * The context is kept for reading preferences and is also passed to each request.
     */
    public SignPresenter(Context context){this.context=context;}

    @Override
    public void attachView(@NonNull SignContract.View view) {
        mView=view;
    }

    @Override
    public void detachView() {
        mView=null;
    }

    @Override
    public void getSignData(double longitude, double latitude) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("longitude",longitude);
        httpParams.put("latitude",latitude);
        // The key is read from preferences on each call rather than cached.
        httpParams.put("key", PreferencesUtils.getString(context,"key"));
        OkGoRequest.post("https://jj.example/index.php/Api/Sign/getSignPosition", context, httpParams
        , new JsonCallback<LazyResponse<List<SignBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<SignBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView!=null){
                    // The list may be null; SignActivity.getSignData does nothing in that case.
                    mView.getSignData(been.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView!=null){
                    // A failed position request and a failed sign-in both go to the same
                    // onNetError, which SignActivity leaves empty.
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void signIntegral(double longitude, double latitude) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("longitude",longitude);
        httpParams.put("latitude",latitude);
        httpParams.put("key", PreferencesUtils.getString(context,"key"));
        OkGoRequest.post("https://jj.example/index.php/Api/Sign/setAction", context, httpParams
                , new JsonCallback<LazyResponse<SignSuccessBean>>() {
                    @Override
                    public void onSuccess(LazyResponse<SignSuccessBean> been, Call call, Response response) {
                        super.onSuccess(been, call, response);
                        if (mView!=null){
                            // getData is passed on without a null check, and
                            // SignActivity.signIntegral reads its fields directly, so the server
                            // must return data on success.
                            mView.signIntegral(been.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mView!=null){
                            mView.onNetError();
                        }

                    }
                });
    }
}
