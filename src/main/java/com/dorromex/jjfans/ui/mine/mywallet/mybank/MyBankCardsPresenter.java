/*
 * Loads and deletes the current user's bank cards over HTTP and reports the results to an attached
 * MyBankCardsContract.View. Each request wraps the stored token, plus the card id for a delete, in
 * a JSON string sent as the code parameter. mView is set by attachView and cleared by detachView,
 * and every callback checks it, so an answer that arrives after detaching is dropped.
 */
package com.dorromex.jjfans.ui.mine.mywallet.mybank;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.jjfans.net.JsonCallback;
import com.dorromex.jjfans.net.LazyResponse;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyBankCardsPresenter implements MyBankCardsContract.Presenter {
    MyBankCardsContract.View mView;
    Context context;

    public MyBankCardsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists() {

        HttpParams params = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", PreferencesUtils.getString(context, "token"));
        params.put("code", jsonObject.toString());
        // Only the token is sent, so the server returns the whole card list at once; a success
        // passes its data, which may be null, to showData, and a failure calls onNetError.
        OkGoRequest.post("https://app.example/Member/MemberBankApi/index", context, params, new JsonCallback<LazyResponse<List<MyBankCardsBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<MyBankCardsBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView != null) {
                    mView.showData(been.getData());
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
    public void del(String bank_id, final int pos) {
        HttpParams params = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", PreferencesUtils.getString(context, "token"));
        jsonObject.put("bank_id", bank_id);
        params.put("code", jsonObject.toString());
        OkGoRequest.post("https://app.example/Member/MemberBankApi/del", context, params, new JsonCallback<LazyResponse<Void>>() {
            @Override
            public void onSuccess(LazyResponse<Void> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView != null) {
                    mView.refresh(pos);
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull MyBankCardsContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

}
