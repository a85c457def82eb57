/*
 * Validates the registration form in a fixed order and stops with a toast at the first failure.
 * Only when every field passes does it post all seven fields as form parameters to the register
 * endpoint. The JSON reply's status decides the outcome: 1 sends the view to login, and any other
 * value stays on the form. Both paths toast the server's msg.
 */
package com.dorromex.jjfans.ui.mine.login.register.registernext;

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

public class RegisterTwoPresenter implements RegisterTwoContract.Presenter {
    /**
     * Set by attachView and cleared by detachView; the request callbacks call it directly, so the
     * view must stay attached until the request finishes.
     */
    RegisterTwoContract.View mView;
    Context context;

    public RegisterTwoPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull RegisterTwoContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void register(int type, String client, String account, String code, String nick_name, String password, String repassword) {
        // Checks run top to bottom and only the first failing one is shown; for example, an empty
        // account together with an empty password gives only the account message.
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(account)) {
            Log.i("account",String.valueOf(account));
            ToastUtils.showShortToast("账号不能为空");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast("验证码不能为空");
        }else if (TextUtils.isEmpty(nick_name)) {
            ToastUtils.showShortToast("昵称不能为空");
        }else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast("密码不能为空");
        }else if (TextUtils.isEmpty(repassword)) {
            ToastUtils.showShortToast("确认密码不能为空");
        }else if (!repassword.equals(password)) {
            ToastUtils.showShortToast("密码不一致");
        } else {
            // The loading dialog is shown only after validation passes, and each callback below
            // hides it.
            mView.showLoading();
            HttpParams httpParams = new HttpParams();
            httpParams.put("type", type);
            httpParams.put("client", client);
            httpParams.put("account", account);
            httpParams.put("code",  code);
            httpParams.put("nick_name",nick_name);
            httpParams.put("password",password);
            httpParams.put("repassword",repassword);
            String url = "https://app-api.example/Api/User/register";
            OkGoRequest.post(url, context, httpParams, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    mView.hideLoading();
                    Log.e("zhuce", s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // optInt yields 0 when status is missing or not numeric, which falls into
                        // the failure branch.
                        int code = jsonObject.optInt("status");
                        if (code == 1) {
                            mView.toLogin();
                            ToastUtils.showShortToast(jsonObject.optString("msg"));
                        }else{
                            ToastUtils.showShortToast(jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Failures reported by OkGo hide the dialog and show a fixed retry message
                    // instead of any server text.
                    super.onError(call, response, e);
                    mView.hideLoading();
                    ToastUtils.showShortToast("网络连接异常,请稍后重试");
                }
            });
        }
    }
}
