/*
 * Sends a withdrawal as a form POST through OkGoRequest, adding the token stored in preferences to
 * the account, name and amount passed in by the view. The JSON reply decides the outcome: status 1
 * calls withCash() on the attached view, any other status shows the server's msg as a toast, and a
 * body that is not JSON is only printed as a stack trace. Transport errors show either the HTTP
 * message or a fixed fallback text.
 */
package com.dorromex.jjfans.ui.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawCashPresenter implements DrawCashContract.Presenter {
    DrawCashContract.View mView;
    Context context;

    public DrawCashPresenter(Context context) {

        this.context = context;
    }

    @Override
    public void attachView(@NonNull DrawCashContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void withCash(String account_bank, String account_name, String money) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("account_bank",account_bank);
        httpParams.put("account_name",account_name);
        httpParams.put("money",money);
        // The token is read fresh on each submission, so it reflects whatever login is stored at
        // that moment.
        httpParams.put("token", PreferencesUtils.getString(context,"token"));
        OkGoRequest.post("https://store.example/index.php?m=Api&c=User&a=withdrawals", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("zhuce", s);
                try {
                    JSONObject json = new JSONObject(s);
                    // optInt yields 0 when status is missing or not numeric, so such a reply is
                    // treated as a failure and shows msg, which is empty if absent.
                    if (json.optInt("status") == 1) {
                        mView.withCash();
                    } else {
                        ToastUtils.showShortToast(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // response is null when no HTTP reply arrived, for example when the connection
                // fails, and in that case the fixed text is shown instead of the status message.
                ToastUtils.showShortToast(response != null ? response.message() : "网络连接异常,请稍后重试");
            }
        });
    }
}
