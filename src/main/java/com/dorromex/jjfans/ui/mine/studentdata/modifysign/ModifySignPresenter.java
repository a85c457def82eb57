/*
 * Handles the server calls for the signature screen. getSignData fetches the saved answers with
 * the session key and hands them to the view, and updateInfo posts the six edited answers. On a
 * successful save it toasts the server's info, stores the returned data string in preferences
 * under generateQuestions, and tells the view to finish. Each callback checks that a view is still
 * attached, and network errors are reported through onNetError.
 */
package com.dorromex.jjfans.ui.mine.studentdata.modifysign;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.jjfans.net.JsonCallback;
import com.dorromex.jjfans.net.LazyResponse;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class ModifySignPresenter implements ModifySignContract.Presenter {

    /**
     * Null after detachView, and the callbacks then skip all view work.
     */
    ModifySignContract.View mView;
    Context context;

    public ModifySignPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull ModifySignContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void updateInfo(final String start_year, String year, String vocal_concert, String album, String like_song, String like_album) {
        HttpParams httpParams = new HttpParams();
        // All six answers are sent as given, empty strings included, so the server always receives
        // the full set.
        httpParams.put("start_year", start_year);
        httpParams.put("year", year);
        httpParams.put("vocal_concert", vocal_concert);
        httpParams.put("album", album);
        httpParams.put("like_song", like_song);
        httpParams.put("like_album", like_album);
        httpParams.put("key", PreferencesUtils.getString(context, "key"));
        OkGoRequest.post("https://jj.app.example/index.php/Api/UsersCenter/generateQuestions", context, httpParams, new JsonCallback<LazyResponse<String>>() {
            @Override
            public void onSuccess(LazyResponse<String> stringLazyResponse, Call call, Response response) {
                super.onSuccess(stringLazyResponse, call, response);

                // The toast and the preference write also sit inside this check, so a save that
                // completes after detachView is not stored locally.
                if (mView != null) {
                    ToastUtils.showShortToastSafe(stringLazyResponse.getInfo());
                    // The returned data is a plain string, kept under the generateQuestions key
                    // for other code to read.
                    PreferencesUtils.putString(context, "generateQuestions", stringLazyResponse.getData());
                    mView.updateInfo();

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null) {
                    mView.onNetError();
                }
            }
        });

    }

    @Override
    public void getSignData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("key", PreferencesUtils.getString(context, "key"));
        OkGoRequest.post("https://jj.app.example//Api/UsersCenter/questions", context, httpParams, new JsonCallback<LazyResponse<SignDataBean>>() {
            @Override
            public void onSuccess(LazyResponse<SignDataBean> signDataBeanLazyResponse, Call call, Response response) {
                super.onSuccess(signDataBeanLazyResponse, call, response);

                if (mView != null) {
                    // The bean carries whatever values the server sent, and the view decides how
                    // to show them, treating a start_year of "0" as empty.
                    mView.getSignData(signDataBeanLazyResponse.getData());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null) {
                    mView.onNetError();
                }
            }
        });
    }


}
