/*
 * Sends the bottle screen's four actions as POST form requests through OkGoRequest, each carrying
 * bottle_id and the user key. Each response is parsed as JSON with a "status" and a "msg". Toasts
 * report the result, and the presenter calls back the view it holds. mView is set by attachView
 * and cleared by detachView; every view call is guarded by a null check. In bottleShare,
 * articleTag and complain, status -1 sends the user to LoginActivity on a cleared task.
 */
package com.dorromex.jjfans.ui.message.getbottle;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.util.currency.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBottlePresenter implements GetBottleContarct.Presenter {
   /**
    * Used to read the stored key and passed to every OkGoRequest call.
    */
   Context context;
    GetBottleContarct.View mView;
    public GetBottlePresenter(Context context) {
            this.context = context;
    }

    @Override
    public void attachView(@NonNull GetBottleContarct.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
          // Responses that arrive after this skip every view callback; throwBottle and bottleShare
          // then also skip their msg toast.
          mView = null;
    }

    @Override
    public void throwBottle(String id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bottle_id", id);
        // The key is read from preferences when the request is made, not when the presenter is
        // created.
        httpParams.put("key",PreferencesUtils.getString(context,"key"));
        OkGoRequest.post("https://bottle-api.example/index.php/Api/Bottle/throw_back", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // A body that is not JSON, or has no int "status", throws JSONException and is
                    // only printed, with no toast.
                    JSONObject object = new JSONObject(s);
                    if (null!=mView){
                        // Status 1 closes the screen; the server's msg is toasted whatever the
                        // status.
                        if (object.getInt("status")==1)
                            mView.finishActivity();
                        ToastUtils.showShortToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (null!=mView){
                    // Network failure is forwarded to the view's onNetError.
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void bottleShare(String id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bottle_id", id);
        httpParams.put("key",PreferencesUtils.getString(context,"key"));
        OkGoRequest.post("https://bottle-api.example/index.php/Api/Bottle/bottleShare", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (null!=mView){
                        // A success needs no extra action beyond the msg toast below.
                        if (object.getInt("status")==1){
                        }else if (object.optInt("status")==-1){
                            Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                            // NEW_TASK is required to start an activity from a non-Activity
                            // context; CLEAR_TASK removes existing screens so login becomes the
                            // root.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            Utils.getContext().startActivity(intent);
                            ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                        }
                        // Runs for every status, so after -1 both the login notice and the server
                        // msg appear.
                        ToastUtils.showShortToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (null!=mView){
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void articleTag(String bottle_id, String key) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bottle_id", bottle_id);
        httpParams.put("key",key);
        OkGoRequest.post("https://bottle-api.example/index.php/Api/Bottle/bottle_click", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Logs the raw response under the tag "zhuce".
                Log.e("zhuce",s);
                try {
                    JSONObject json = new JSONObject(s);
                    // Shown before the status is checked, so every parsed response produces this
                    // toast.
                    ToastUtils.showShortToast(json.getString("msg"));
                    if(json.getInt("status") == 1){
                        if (null!=mView){
                            // The server toggles the like, so the view decides its direction from
                            // the msg: text containing "成功" counts as added, anything else as
                            // removed.
                            if(json.getString("msg").contains("成功")){
                                mView.refreshTag(true);
                            }else{
                                mView.refreshTag(false);
                            }
                        }
                    }else if(json.optInt("status")==-1){
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Utils.getContext().startActivity(intent);
                        ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Failures here only toast; onNetError is not called.
                ToastUtils.showShortToast("网络连接异常,请稍后重试");
            }
        });
    }

    @Override
    public void complain(String bottle_id, String content, String key) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bottle_id", bottle_id);
        httpParams.put("content",content);
        httpParams.put("key",key);
        OkGoRequest.post("https://bottle-api.example/index.php/Api/Bottle/complain", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("zhuce",s);
                try {
                    JSONObject json = new JSONObject(s);
                    ToastUtils.showShortToast(json.getString("msg"));
                    if(json.getInt("status") == 1){
                        // A success shows the server msg first and then this fixed message.
                        ToastUtils.showShortToastSafe("投诉成功!");
                    }else if(json.optInt("status")==-1){
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Utils.getContext().startActivity(intent);
                        ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the base callback runs, so the user gets no feedback on a failed complaint.
                super.onError(call, response, e);
            }
        });
    }
}
