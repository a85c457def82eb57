/*
 * Sends the student's edited profile to the server's saveData endpoint and, on success, copies the
 * accepted values into local preferences. updateInfo shows the view's loading state, builds form
 * parameters from the stored session key plus each non-empty field, and posts them. The callback
 * hides loading, toasts the server message, stores the sent fields and the server-returned photo
 * path, and calls the view's toMain. A status of -1 instead restarts the app at the login screen.
 * attachView must run before updateInfo, while the callbacks tolerate a view detached in the
 * meantime.
 */
package com.dorromex.jjfans.ui.mine.studentdata;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.util.currency.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentDataPresenter implements StudentDataContract.Presenter {

    /**
     * Set by attachView and cleared by detachView; the network callbacks check it for null because
     * a response can arrive after the screen is gone.
     */
    StudentDataContract.View mView;
    /**
     * Used both to read the session key and to write the saved profile fields into preferences.
     */
    Context context;

    public StudentDataPresenter(Context context) {

        this.context = context;
    }

    @Override
    public void attachView(@NonNull StudentDataContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void updateInfo(final String key, final String nick_name, final int sex, final String birthday, final String address, final String photo_path, final String detail) {
        // Called without a null check, so attachView must come before updateInfo.
        mView.showLoading();

        HttpParams httpParams = new HttpParams();

        // The stored session key identifies the user to the server and is put unconditionally,
        // unlike the profile fields below.
        String userKey = PreferencesUtils.getString(context, "key");
        httpParams.put("key", userKey);

        if (!TextUtils.isEmpty(nick_name)) {
            httpParams.put("nick_name", nick_name);
        }
        // String.valueOf of an int is never empty, so sex is always sent, including a value of 0.
        if (!TextUtils.isEmpty(String.valueOf(sex))) {
            httpParams.put("sex", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            httpParams.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(address)) {
            httpParams.put("address", address);
        }
        // The photo goes out as a file part built from the local path, not as text.
        if (!TextUtils.isEmpty(photo_path)) {
            httpParams.put("photo_path", new File(photo_path));
        }
        if (!TextUtils.isEmpty(detail)) {
            httpParams.put("detail", detail);
        }
        // the session key is masked before logging
        Log.i("传值111", TextUtils.isEmpty(userKey) ? httpParams.toString() : httpParams.toString().replace(userKey, "***"));

        OkGoRequest.post("https://jj.app.example/Api/UsersCenter/saveData", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (mView != null) {
                    mView.hideLoading();
                }
                Log.e("change", s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getInt throws if status is missing or not a number, which lands in the catch
                    // below with no toast, after the loading state is already hidden.
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        ToastUtils.showShortToast(jsonObject.getString("msg"));
                        // Only the fields that were sent are written back, so blank inputs leave
                        // the earlier stored values in place.
                        if (!TextUtils.isEmpty(nick_name)) {
                            PreferencesUtils.putString(context, "nick_name", nick_name);
                        }
                        if (!TextUtils.isEmpty(String.valueOf(sex))) {
                            PreferencesUtils.putInt(context, "sex", sex);
                        }
                        if (!TextUtils.isEmpty(birthday)) {
                            PreferencesUtils.putString(context, "birthday", birthday);
                        }
                        if (!TextUtils.isEmpty(address)) {
                            PreferencesUtils.putString(context, "address", address);
                        }
                        if (!TextUtils.isEmpty(detail)) {
                            PreferencesUtils.putString(context, "detail", detail);
                        }

                        //上传获取到头像路径
                        if (jsonObject1 != null && jsonObject1.has("photo_path")) {
                            // The stored avatar path is the one the server returns, not the local
                            // file path that was uploaded.
                            Log.i("头像更新了", jsonObject1.getString("photo_path"));
                            PreferencesUtils.putString(context, "photo_path", jsonObject1.getString("photo_path"));
                        }

                        if (mView != null) {
                            mView.toMain();
                        }
                    } else if (jsonObject.optInt("status") == -1) {
                        // 在其他地方登陆
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        // NEW_TASK lets the activity start from a context that is not an activity,
                        // and CLEAR_TASK drops the current back stack so the user cannot return to
                        // screens of the ended session.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Utils.getContext().startActivity(intent);
                        ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                    } else {
                        ToastUtils.showShortToast(jsonObject.getString("msg"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The request itself failed, so loading is hidden and a generic network-error
                // toast is shown, with no change to stored values.
                super.onError(call, response, e);
                if (mView != null) {
                    mView.hideLoading();
                }
                ToastUtils.showShortToast("网络连接异常,请稍后重试");
            }
        });

    }
}
