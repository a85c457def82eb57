/*
 * Performs the two login requests and stores the resulting session. login checks that both fields
 * are filled and posts them with client android. On a successful reply it writes the user's fields
 * into preferences, sets the application user's token and calls toMain. thirdPartyLogin posts the
 * profile taken from a social platform and passes the parsed user to the view's refreshThrid,
 * where the activity does the storing. attachView must come before either request. The third-party
 * callbacks skip the view once detachView has cleared it.
 */
package com.dorromex.jjfans.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorromex.jjfans.net.JsonCallback;
import com.dorromex.jjfans.net.LazyResponse;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.shopneed.global.SPMobileApplication;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.util.currency.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录的presenter
 **/

public class LoginPresenter implements LoginContract.Presenter {
    LoginContract.View mView;
    Context context;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    /**
     * 登录方法
     */
    @Override
    public void login(String phone, String password) {
        // Checks run in order, so an empty account is reported before an empty password, and
        // neither case makes a request.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToastSafe("请输入手机号/邮箱/昵称");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToastSafe("请输入密码");
        } else {
            mView.showLoading();
            HttpParams httpParams = new HttpParams();
            httpParams.put("login_name", phone);
            httpParams.put("password", password);
            httpParams.put("client", "android");
            OkGoRequest.post("https://app.example/index.php/Api/User/login_new", context, httpParams, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    mView.hideLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Two status levels: the outer status says whether the request succeeded,
                        // and data.status gives the account state: 1 active, -1 signed in
                        // elsewhere, anything else disabled.
                        int status = jsonObject.getInt("status");
                        if (status == 1) {
                            // getJSONObject, getString and getInt throw JSONException for a
                            // missing field. That jumps to the catch after any earlier keys were
                            // already stored and before toMain. The optInt below returns 0 for a
                            // missing status instead, which falls to the disabled branch.
                            if (jsonObject.getJSONObject("data").getInt("status") == 1) {
                                // "key" holds the session key that FeedBackActivity later sends as
                                // its token; "token" holds the shop token, which is also set on
                                // the application's login user.
                                PreferencesUtils.putString(context, "key", jsonObject.getJSONObject("data").getString("key"));
                                PreferencesUtils.putString(context, "id", jsonObject.getJSONObject("data").getString("id"));
                                PreferencesUtils.putInt(context, "is_comment", jsonObject.getJSONObject("data").getInt("is_comment"));
                                PreferencesUtils.putString(context, "phone", jsonObject.getJSONObject("data").getString("phone"));
                                PreferencesUtils.putString(context, "nick_name", jsonObject.getJSONObject("data").getString("nick_name"));
                                PreferencesUtils.putString(context, "birthday", jsonObject.getJSONObject("data").getString("birthday"));
                                PreferencesUtils.putInt(context, "sex", jsonObject.getJSONObject("data").getInt("sex"));
                                PreferencesUtils.putString(context, "photo_path", jsonObject.getJSONObject("data").getString("photo_path"));
                                PreferencesUtils.putString(context, "address", jsonObject.getJSONObject("data").getString("address"));
                                PreferencesUtils.putString(context, "email", jsonObject.getJSONObject("data").getString("email"));
                                PreferencesUtils.putString(context, "token", jsonObject.getJSONObject("data").getString("shop_token"));
                                PreferencesUtils.putString(context, "ari_type",jsonObject.getJSONObject("data").getString("type"));
                                PreferencesUtils.putString(context, "generateQuestions",jsonObject.getJSONObject("data").getString("autograph"));
                                SPMobileApplication.getInstance().getLoginUser().setToken(jsonObject.getJSONObject("data").getString("shop_token"));
                                mView.toMain();
                            } else if (jsonObject.getJSONObject("data").optInt("status") == -1) {
                                Intent intent = new Intent(Utils.getContext(),LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                Utils.getContext().startActivity(intent);
                                ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                            }else {
                                ToastUtils.showShortToast("当前账户存在异常，已被禁用");
                            }
                        } else {

                            // On an outer failure the server's msg is shown as sent.
                            ToastUtils.showShortToast(jsonObject.getString("msg"));
                        }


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

    /**
     * 三方登录的方法
     */
    @Override
    public void thirdPartyLogin(String openid, String photo_path, int sex, String nick_name, String address) {
        // Unlike login, no input is checked before this request.
        mView.showLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("client", "android");
        httpParams.put("openid", openid);
        httpParams.put("photo_path", photo_path);
        httpParams.put("sex", sex);
        httpParams.put("nick_name", nick_name);
        httpParams.put("address", address);
        // JsonCallback parses the body into LazyResponse<ThridUserInfo>, whose data holds the user
        // that is passed to refreshThrid.
        OkGoRequest.post("https://app.example/Api/user/thirdPartyLogin", context, httpParams, new JsonCallback<LazyResponse<ThridUserInfo>>() {
            @Override
            public void onSuccess(LazyResponse<ThridUserInfo> thridUserInfo, Call call, Response response) {
                super.onSuccess(thridUserInfo, call, response);
                // mView is null if detachView ran while the request was in flight, so both
                // callbacks check it.
                if (mView != null) {
                    mView.refreshThrid(thridUserInfo.getData());
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null) {
                    // onNetError on the view is the only failure signal here; this method shows no
                    // toast.
                    mView.onNetError();
                }
            }
        });

    }

    @Override
    public void attachView(@NonNull LoginContract.View view) {
        mView = view;

    }

    @Override
    public void detachView() {
        mView = null;
    }


}
