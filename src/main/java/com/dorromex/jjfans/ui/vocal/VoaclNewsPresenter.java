/*
 * Fetches one page of city articles for a view and hands the parsed list back to it. A caller
 * attaches a view, then calls getCityArticleList. The JsonCallback turns the reply into a
 * LazyResponse of CityArticle items. The result goes to showData, or on failure the view's
 * onNetError is called.
 */
package com.dorromex.jjfans.ui.vocal;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.jjfans.net.JsonCallback;
import com.dorromex.jjfans.net.LazyResponse;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.vocal.entry.CityArticle;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VoaclNewsPresenter implements VoaclNewsContract.Presenter {
    Context mContext;
    VoaclNewsContract.View mView;

    public VoaclNewsPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(@NonNull VoaclNewsContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void getCityArticleList(String city_id, int page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("city_id",city_id);
        httpParams.put("p",page);
        // The status filter comes from the stored preference ari_type and falls back to an empty
        // string when nothing has been saved.
        httpParams.put("status", PreferencesUtils.getString(mContext,"ari_type",""));
        OkGoRequest.post("https://api.example/Api/Index/cityArticleList", mContext, httpParams, new JsonCallback<LazyResponse<List<CityArticle>>>() {


            @Override
            public void onSuccess(LazyResponse<List<CityArticle>> lazyResponse, Call call, Response response) {
                super.onSuccess(lazyResponse, call, response);
                // The reply can arrive after detachView has cleared mView, so each callback checks
                // for null before touching the view.
                if (mView != null) {
                    mView.showData(lazyResponse.getData());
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
