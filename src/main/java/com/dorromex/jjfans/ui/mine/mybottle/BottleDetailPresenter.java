/*
 * Sends the bottle detail screen's requests as form posts through OkGoRequest and turns each JSON
 * answer into view updates or toasts. Every request carries a bottle id and a login key, which is
 * read from preferences unless the caller passes one. Answers are sorted by their "status" field:
 * 1 means success, and -1 makes the presenter clear the task and open the login screen. Every call
 * on mView is behind a null check, so answers that arrive after detachView do not reach a closed
 * screen.
 */
package com.dorromex.jjfans.ui.mine.mybottle;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.message.getbottle.Bottle;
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

public class BottleDetailPresenter implements BottleDetailContract.Presenter {

    /**
     * Used for preferences and as the request context; the view arrives separately through
     * attachView.
     */
    Context context;
    /**
     * Null before attachView and after detachView.
     */
    BottleDetailContract.View mView;

    public BottleDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull BottleDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }


    @Override
    public void bottle(String bottle_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bottle_id", bottle_id);
        httpParams.put("key", PreferencesUtils.getString(context, "key"));
        OkGoRequest.post("https://api.example/index.php/Api/Bottle/details", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (mView != null) {
                        // Statuses 1 and 2 both carry a bottle in "data" and refresh the screen;
                        // status 2 also shows the server message. If "status" or "data" is
                        // missing, getInt or getJSONObject throws, the catch block handles it and
                        // the screen is left unchanged.
                        if (object.getInt("status") == 1) {
                            Bottle bottle = new Gson().fromJson(String.valueOf(object.getJSONObject("data")), new TypeToken<Bottle>() {
                            }.getType());
                            mView.refresh(bottle);
                        } else if (object.getInt("status") == 2) {
                            Bottle bottle = new Gson().fromJson(String.valueOf(object.getJSONObject("data")), new TypeToken<Bottle>() {
                            }.getType());
                            mView.refresh(bottle);
                            ToastUtils.showShortToast(object.getString("msg"));
                        } else if (object.optInt("status") == -1) {
                            // NEW_TASK lets the login screen start from a non-activity context.
                            // CLEAR_TASK removes the existing screens, so the login page is the
                            // only one left.
                            Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                            intent.setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            Utils.getContext().startActivity(intent);
                            ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                        } else {
                            ToastUtils.showShortToast(object.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (mView != null) {
                    // A network failure is handed to the view, whose onNetError decides what, if
                    // anything, to show.
                    mView.onNetError();
                }
            }
        });

    }

    @Override
    public void throwBottle(String id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bottle_id", id);
        httpParams.put("key", PreferencesUtils.getString(context, "key"));
        OkGoRequest.post("https://api.example/index.php/Api/Bottle/throw_back", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    JSONObject object = new JSONObject(s);
                    if (mView != null) {
                        // Only status 1 closes the screen; the server message is shown whatever
                        // the status.
                        if (object.getInt("status") == 1) {
                            mView.finishActivity();
                        }
                        ToastUtils.showShortToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (mView != null) {
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void bottleShare(String id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bottle_id", id);
        httpParams.put("key", PreferencesUtils.getString(context, "key"));
        OkGoRequest.post("https://api.example/index.php/Api/Bottle/bottleShare", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    JSONObject object = new JSONObject(s);
                    if (mView != null) {
                        // This branch runs only when status is -1, because -1 already differs from
                        // 1. For any other status, only the message is shown.
                        if (object.getInt("status") != 1 && object.optInt("status") == -1) {
                            Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                            intent.setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            Utils.getContext().startActivity(intent);
                            ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                        }
                        ToastUtils.showShortToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (mView != null) {
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void articleTag(String bottle_id, String key) {
        HttpParams params = new HttpParams();
        params.put("bottle_id", bottle_id);
        params.put("key", key);
        OkGoRequest.post("https://api.example/index.php/Api/Bottle/bottle_click", context, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("zhuce", s);
                JSONObject json;
                try {
                    json = new JSONObject(s);
                    // The message is shown before the status is checked, and even when no view is
                    // attached.
                    ToastUtils.showShortToast(json.getString("msg"));
                    if (json.getInt("status") == 1) {
                        if (mView != null) {
                            // Whether the like was added or removed is read from the message text.
                            // A message containing the word for success counts as added (+1);
                            // anything else counts as removed (-1).
                            if (json.getString("msg").contains("成功")) {
                                mView.refreshTag(true);
                            } else {
                                mView.refreshTag(false);

                            }
                        }
                    } else if (json.optInt("status") == -1) {
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Utils.getContext().startActivity(intent);
                        ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // After the library's default handling, a fixed network-error toast is shown; the
                // view is not told.
                super.onError(call, response, e);
                ToastUtils.showShortToast("网络连接异常,请稍后重试");

            }
        });
    }

    @Override
    public void complain(String bottle_id, String content, String key) {
        //投诉
        HttpParams params = new HttpParams();
        params.put("bottle_id", bottle_id);
        params.put("content", content);
        params.put("key", key);

        OkGoRequest.post("https://api.example/index.php/Api/Bottle/complain", context, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("zhuce", s);
                JSONObject json;
                try {
                    json = new JSONObject(s);
                    // The server message is shown first, and status 1 then adds a second, fixed
                    // success toast.
                    ToastUtils.showShortToast(json.getString("msg"));
                    if (json.getInt("status") == 1) {
                        ToastUtils.showShortToastSafe("投诉成功!");
                    } else if (json.optInt("status") == -1) {
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Utils.getContext().startActivity(intent);
                        ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failure gets only the library's default handling, so this method adds no user
                // feedback.
                super.onError(call, response, e);

            }
        });

    }
}
