/*
 * Fetches one page of the collect list by POST, but only when the "key" preference is non-empty.
 * Without it, no request is sent and no view method is called. A successful answer goes to the
 * attached view, and page 1 is also stored as JSON in "homeCollectData". A failed page 1 shows
 * that stored copy instead, and any other failure calls onNetError. Callbacks check mView, so
 * answers after detachView are dropped.
 */
package com.dorromex.jjfans.ui.home.collect;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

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

public class HomeCollectPresenter implements HomeCollectContract.Presenter {

    Context context;
    HomeCollectContract.View mView;

    public HomeCollectPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull HomeCollectContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void collectList(final int p) {
        // TextUtils.isEmpty treats both null and "" as missing.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(context, "key"))){

            HttpParams httpParams = new HttpParams();
            httpParams.put("p", p);
            // The same preference is read a second time to get the parameter value.
            httpParams.put("key", PreferencesUtils.getString(context, "key"));
            OkGoRequest.post("https://api.example/index.php/Api/Comment/collect", context, httpParams, new JsonCallback<LazyResponse<List<HomeCollectBean>>>() {
                @Override
                public void onSuccess(LazyResponse<List<HomeCollectBean>> been, Call call, Response response) {
                    super.onSuccess(been, call, response);
                    if (mView != null) {
                        mView.showData(been.getData());
                        // Only page 1 is cached. It is written after showData and replaces the
                        // previous copy.
                        if (p == 1){
                            Gson gson = new Gson();
                            String json = gson.toJson(been.getData());
                            PreferencesUtils.putString(context, "homeCollectData", json);
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    if (mView != null) {
                        String json = PreferencesUtils.getString(context, "homeCollectData");
                        // Later pages skip the cache and report onNetError, which ends load-more
                        // in the fragment.
                        if (p == 1&&json!=null){

                            Gson gson = new Gson();
                            List<HomeCollectBean> alterSamples =gson.fromJson(json, new TypeToken<List<HomeCollectBean>>() {}.getType());
                            mView.showData(alterSamples);
                        }else {
                            mView.onNetError();
                        }

                    }
                }
            });
        }

    }

}
