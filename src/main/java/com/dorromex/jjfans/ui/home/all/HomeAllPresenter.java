/*
 * Fetches one page of the article list by POST and hands it to the attached view. A successful
 * page 1 is also stored as JSON in the "homeAllData" preference. When a page 1 request fails, that
 * stored copy is parsed and shown instead, so the first page can still appear offline. Every
 * callback checks mView first, so answers are dropped after detachView.
 */
package com.dorromex.jjfans.ui.home.all;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.jjfans.net.JsonCallback;
import com.dorromex.jjfans.net.LazyResponse;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeAllPresenter implements HomeAllContract.Presenter {

    Context context;
    HomeAllContract.View mView;

    public HomeAllPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull HomeAllContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void getHomeList(int type, final int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        httpParams.put("p", p);
        // The status filter comes from the "ari_type" preference, read with an empty string as the
        // default.
        httpParams.put("status", PreferencesUtils.getString(context, "ari_type", ""));
        OkGoRequest.post("https://api.example/Api/Index/articleList", context, httpParams, new JsonCallback<LazyResponse<List<HomeAllBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<HomeAllBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView != null) {
                    mView.showData(been.getData());
                    // Only page 1 is cached. It is written after showData and replaces the
                    // previous copy.
                    if (p == 1){
                        Gson gson = new Gson();
                        String json = gson.toJson(been.getData());
                        PreferencesUtils.putString(context, "homeAllData", json);
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null) {
                    String json = PreferencesUtils.getString(context, "homeAllData");
                    // Later pages never fall back to the cache. They go to onNetError, which ends
                    // load-more in the fragment.
                    if (p == 1&&json!=null){

                        Gson gson = new Gson();
                        List<HomeAllBean> alterSamples =gson.fromJson(json, new TypeToken<List<HomeAllBean>>() {}.getType());
                        mView.showData(alterSamples);
                    }else {
                        mView.onNetError();
                    }

                }
            }

        });
    }

}
