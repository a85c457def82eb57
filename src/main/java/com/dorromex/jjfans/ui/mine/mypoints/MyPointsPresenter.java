/*
 * Fetches the points log and the points total for the user, sending the stored key with each POST
 * and passing results to the attached view. attachView sets mView and detachView clears it; each
 * callback that uses mView checks it for null, so a response that arrives after detach is dropped.
 * The log request relies on JsonCallback to parse MyPointsBean lists. The total request parses raw
 * JSON itself and sends the user to login when status is -1.
 */
package com.dorromex.jjfans.ui.mine.mypoints;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dorromex.jjfans.net.JsonCallback;
import com.dorromex.jjfans.net.LazyResponse;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.util.currency.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPointsPresenter implements MyPointsContract.Presenter{
    MyPointsContract.View mView;
    Context context;
    public MyPointsPresenter(Context context) {
        this.context=context;
    }

    @Override
    public void lists(int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("key", PreferencesUtils.getString(context,"key"));
        // p is sent as the page number; the view decides whether to replace or append.
        httpParams.put("p",p);
        OkGoRequest.post("https://service.example/Api/UsersCenter/myIntegralLog",context,httpParams, new JsonCallback<LazyResponse<List<MyPointsBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<MyPointsBean>> lazyResponse, Call call, Response response) {
                super.onSuccess(lazyResponse, call, response);
                if(mView!=null){
                    // getData may be empty or null; showData in the activity treats both as the
                    // end of the list.
                    mView.showData(lazyResponse.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if(mView!=null){
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void getMyIntegral() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("key",PreferencesUtils.getString(context,"key"));
        OkGoRequest.post("https://service.example/Api/UsersCenter/getMyIntegral",context,httpParams,new StringCallback() {

            @Override
            public void onSuccess(String jsonStr,Call call,Response response) {

                Log.e("articleComment",jsonStr);
                try {
                    JSONObject jsonObject=new JSONObject(jsonStr);
                    // getInt throws JSONException if status or data is missing or not numeric; the
                    // catch below then only prints the trace and nothing is shown.
                    if (jsonObject.getInt("status")==1) {
                        if(mView!=null){
                            mView.refreshIntegral(jsonObject.getInt("data"));
                        }
                    }else if(jsonObject.optInt("status")==-1) {
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Utils.getContext().startActivity(intent);
                        ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                    }else{
                        // Any other status shows the server's msg text.
                        ToastUtils.showShortToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network failure only shows a toast; the view is not told, so the total keeps
                // its previous value.
                ToastUtils.showShortToast("网络连接异常,请稍后重试");
            }

        });
    }

    @Override
    public void attachView(@NonNull MyPointsContract.View view) {
        mView=view;
    }

    @Override
    public void detachView() {
        mView=null;
    }
}
