/*
 * Fetches the city list with an empty POST and hands the response's "data" object to the view's
 * refresh. When status is not 1, it shows the server's msg as a toast instead. attachView must be
 * called before getCity, which uses mView immediately.
 */
package com.dorromex.jjfans.ui.mine.login.citymanager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CityManagerPresenter implements CityManagerContract.Presenter {
    CityManagerContract.View mView;
    Context mcontext;
    public CityManagerPresenter(Context context) {
        mcontext = context;
    }

    @Override
    public void getCity() {
        mView.showLoading();
        HttpParams httpParams = new HttpParams();
        OkGoRequest.post("https://app.example/Api/Index/city", mcontext, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                mView.hideLoading();
                Log.e("zhuce",s);
                try {
                    JSONObject jo = new JSONObject(s);
                    // getInt and getString throw on a missing or non-numeric status or a missing
                    // msg. The catch only prints a trace, so the screen stays unchanged once the
                    // dialog is hidden.
                    if (jo.getInt("status")==1) {
                        mView.refresh(jo.getJSONObject("data"));
                    }else{
                        ToastUtils.showShortToast(jo.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The dialog is hidden before the generic network toast, so a failed request does
                // not leave it showing.
                mView.hideLoading();
                ToastUtils.showShortToast("网络连接异常,请稍后重试");
            }
        });
    }

    @Override
    public void attachView(@NonNull CityManagerContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
