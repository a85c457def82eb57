/*
 * Validates a password change and posts it to the server with the saved "key". When the response
 * has status 1, it tells the view to go back to the login screen. The view must be attached before
 * changepwd runs, because the request start and both callbacks call mView.
 */
package com.dorromex.jjfans.ui.mine.login.changepass;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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

public class ChangePwdPresenter implements ChangePwdContract.Presenter {
    ChangePwdContract.View mView;
    Context context;

    public ChangePwdPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull ChangePwdContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }


    @Override
    public void changepwd(String oriPsd,String newPsd,String comPsd) {
        // The checks run in order and only the first failure shows a toast. For example, old "a",
        // new "b" and confirm "c" pass all three empty checks, then stop at the mismatch without
        // sending a request.
        if (TextUtils.isEmpty(oriPsd)){
            ToastUtils.showShortToast("旧密码不能为空");
        }else if (TextUtils.isEmpty(newPsd)){
            ToastUtils.showShortToast("新密码不能为空");
        }else if (TextUtils.isEmpty(comPsd)){
            ToastUtils.showShortToast("确认密码不能为空");
        }else if (!newPsd.equals(comPsd)){
            ToastUtils.showShortToast("新密码和确认密码不一致");
        }else {
            // The loading dialog appears only once every check passes, and each callback below
            // hides it again.
            mView.showLoading();
            HttpParams httpParams = new HttpParams();
            httpParams.put("oldPwd",oriPsd);
            httpParams.put("newPwd",newPsd);
            httpParams.put("rePwd",comPsd);
            httpParams.put("key", PreferencesUtils.getString(context, "key"));
            OkGoRequest.post("https://app.example/Api/UsersCenter/savePassword", context, httpParams, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    mView.hideLoading();
                    Log.e("changepwd",s);
                    try {
                        JSONObject jo = new JSONObject(s);
                        // optInt yields 0 when status is missing or not a number, so the view
                        // stays put. The server's msg is shown as a toast whether or not status is
                        // 1.
                        if (jo.optInt("status") == 1) {
                            mView.toLogin();
                        }
                        ToastUtils.showShortToast(jo.optString("msg"));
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
}
