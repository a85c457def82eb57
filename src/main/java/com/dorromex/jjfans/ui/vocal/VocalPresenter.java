/*
 * Requests the city list and passes its data object to the attached view, reporting failures as
 * toasts. The raw reply is parsed here with JSONObject rather than by a typed callback.
 */
package com.dorromex.jjfans.ui.vocal;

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

public class VocalPresenter implements VocalContract.Presenter {
    VocalContract.View mView;
    Context mcontext;
    public VocalPresenter( Context context) {
        mcontext=context;
    }

    @Override
    public void getCity() {
        // This runs before any request is made, so a view must already be attached when getCity is
        // called.
        mView.showLoading();
        HttpParams httpParams=new HttpParams();
        OkGoRequest.post("https://api.example/Api/Index/city", mcontext, httpParams,  new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A reply arriving after detachView is dropped, so a closed screen is not updated.
                if (mView == null) return;
                mView.hideLoading();
                Log.e("zhuce",s);
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    // Only status 1 counts as success and carries a data object; any other status
                    // shows the server's msg text. A reply that is not valid JSON or lacks these
                    // keys is only logged, after loading has already been hidden.
                    if(jsonObject.getInt("status")==1){
                        mView.refresh(jsonObject.getJSONObject("data"));
                    }else {
                        ToastUtils.showShortToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView == null) return;
                mView.hideLoading();
                ToastUtils.showShortToast("网络连接异常,请稍后重试");
            }
        });
    }

    @Override
    public void attachView(@NonNull VocalContract.View view) {
        mView=view;
    }

    @Override
    public void detachView() {
        mView=null;
    }
}
