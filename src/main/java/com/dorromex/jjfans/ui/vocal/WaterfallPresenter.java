/*
 * Loads a city's photo list for the attached view. getCityImgList sends the city id, and the
 * JsonCallback parses the reply into a LazyResponse of CityImgBean items. The data goes to
 * showData, or on failure the view's onNetError is called.
 */
package com.dorromex.jjfans.ui.vocal;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.jjfans.net.JsonCallback;
import com.dorromex.jjfans.net.LazyResponse;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.vocal.entry.CityImgBean;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WaterfallPresenter implements WaterfallContract.Presenter {
    Context mContext;
    WaterfallContract.View mView;

    public WaterfallPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void getCityImgList(String city_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("city_id", city_id);
        OkGoRequest.post("https://api.example/Api/Index/cityPhotos", mContext, httpParams, new JsonCallback<LazyResponse<List<CityImgBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<CityImgBean>> lazyResponse, Call call, Response response) {
                super.onSuccess(lazyResponse, call, response);
                // mView is null once detachView has run, so both callbacks check it first and a
                // late reply does not reach a destroyed screen.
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

    @Override
    public void attachView(@NonNull WaterfallContract.View view) {
        // Must be called before getCityImgList for the result to be delivered; a request started
        // with no view attached completes without effect.
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
