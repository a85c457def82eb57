/*
 * Fetches one page of home list items and hands it to the attached view. Page 1 is also saved as
 * JSON in preferences, so that a failed page-1 request can show the saved rows instead. attachView
 * sets the view and detachView clears it, and both callbacks check it for null before use.
 */
package com.dorromex.jjfans.ui.home.hot;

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

public class HomeHotPresenter implements HomeHotContract.Presenter{

    Context context;
    HomeHotContract.View mView;

    public HomeHotPresenter(Context context) {
        this.context=context;
    }

    @Override
    public void attachView(@NonNull HomeHotContract.View view) {
        this.mView=view;
    }

    @Override
    public void detachView() {
        this.mView=null;
    }


    @Override
    public void getHomeList(int type,int p){
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        httpParams.put("p", p);
        // Sends the stored "ari_type" value as status, or an empty string when none is stored.
        httpParams.put("status", PreferencesUtils.getString(context,"ari_type",""));
        OkGoRequest.post("https://api.example/Api/Index/articleList", context, httpParams, new JsonCallback<LazyResponse<List<HomeHotBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<HomeHotBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView!=null){
                    mView.showData(been.getData());
                    // Only page 1 is saved, replacing any earlier copy, and only while a view is
                    // attached; it is saved after the view has been given the data.
                    if(p==1){
                        Gson gson = new Gson();
                        String json = gson.toJson(been.getData());
                        PreferencesUtils.putString(context, "homeHotData", json);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView!=null) {
                    // 首页请求失败时显示缓存的数据
                    String json =PreferencesUtils.getString(context,"homeHotData");
                    // The saved copy is used only for page 1 when a copy exists; every other
                    // failure goes to onNetError, so a failed later page ends load-more in the
                    // view.
                    if(p==1&&json!=null) {
                        Gson gson = new Gson();
                        List<HomeHotBean> alterSamples =gson.fromJson(json, new TypeToken<List<HomeHotBean>>(){}.getType());
                        mView.showData(alterSamples);
                    }else{
                        mView.onNetError();
                    }
                }
            }
        });

    }
}
