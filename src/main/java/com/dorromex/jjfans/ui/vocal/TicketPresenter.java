/*
 * Fetches one city's venue detail over HTTP and hands it to the attached view. The view must be
 * attached through attachView before getCityDetail, because both the request start and its
 * callbacks call methods on mView.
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

public class TicketPresenter implements TicketContract.Presenter {
    TicketContract.View mView;
    Context mcontext;
    public TicketPresenter(Context context){
        mcontext=context;
    }
    @Override
    public void getCityDetail(String city_id) {
        mView.showLoading();
        HttpParams httpParams=new HttpParams();
        // The id is sent as the city_id parameter to the detail endpoint.
        httpParams.put("city_id",city_id);
        OkGoRequest.post("https://venue.example/Api/Index/cityDetail", mcontext, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                mView.hideLoading();
                Log.e("cityDetail111",s);
                try {
                    JSONObject json=   new JSONObject(s);
                    // Only status 1 counts as success and passes the data object to refresh; any
                    // other status shows the server's msg as a toast. Malformed JSON or a missing
                    // key is only printed.
                    if (json.getInt("status")==1){
                        mView.refresh(json.getJSONObject("data"));
                    }else {
                        ToastUtils.showShortToast(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Loading is hidden on failure too, so a failed request also ends the loading
                // state.
                mView.hideLoading();
                ToastUtils.showShortToast("网络连接异常,请稍后重试");
            }
        });

    }

    @Override
    public void attachView(@NonNull TicketContract.View view) {
        mView=view;
    }

    @Override
    public void detachView() {
        mView=null;
    }
}
