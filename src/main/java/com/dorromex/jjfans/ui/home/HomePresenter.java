/*
 * Holds a context and an attached home view. Each list method packs the stored token and page
 * number, plus the type in lists, into one fastjson object, and puts that object's JSON text under
 * the single request parameter code.
 */
package com.dorromex.jjfans.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.jjfans.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

public class HomePresenter implements HomeContract.Presenter {
    Context context;
    HomeContract.View mView;
    public HomePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull HomeContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void lists(int p, int type) {
        HttpParams params = new HttpParams();
        com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
        // The token is read from preferences on each call, so it reflects the latest login.
        obj.put("token", PreferencesUtils.getString(context,"token"));
        obj.put("p",p);
        obj.put("type", type);
        params.put("code", obj.toString());
    }

    @Override
    public void hdlistss(int p) {
        HttpParams params = new HttpParams();
        com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
        obj.put("token",PreferencesUtils.getString(context,"token"));
        obj.put("p", p);
        params.put("code", obj.toString());
    }

}
