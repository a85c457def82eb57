package com.dorromex.jjfans.ui.mine.mybottle;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.jjfans.net.JsonCallback;
import com.dorromex.jjfans.net.LazyResponse;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Runs the bottle list and delete requests. Every callback that reaches the view checks mView, so
 * responses arriving after detachView are dropped.
 */
public class MyBottlePresenter implements MyBottleContract.Presenter {
    MyBottleContract.View mView;
    Context context;
    /** The page last asked for. A late reply for another page is dropped. */
    int page;

    public MyBottlePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists(final int p, final int id) {
        page = p;
        HttpParams httpParams = new HttpParams();
        httpParams.put("p", p);
        // The list type travels under the key "id". The stored "key" preference is sent with every
        // request.
        httpParams.put("id", id);
        httpParams.put("key", PreferencesUtils.getString(context, "key"));
        OkGoRequest.post("https://api.bottles.example/Api/Bottle/me_bottle", context, httpParams, new JsonCallback<LazyResponse<List<MyBottleBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<MyBottleBean>> listLazyResponse, Call call, Response response) {
                super.onSuccess(listLazyResponse, call, response);
                if(mView!=null && p == page){
                    // The data may be null. showData treats null like an empty page.
                    mView.showData(listLazyResponse.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if(mView!=null && p == page){
                    // On error, showData is not called, so the fragment's row counter keeps its
                    // previous value.
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void deleteBottle(final String bottle_id, final String id, final String position) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("bottle_id", bottle_id);
        httpParams.put("id", id);
        httpParams.put("key", PreferencesUtils.getString(context, "key"));
        OkGoRequest.post("https://api.bottles.example/index.php/Api/Bottle/me_bottleDel", context, httpParams, new JsonCallback<LazyResponse<Void>>() {
            @Override
            public void onSuccess(LazyResponse<Void> voidLazyResponse, Call call, Response response) {
                super.onSuccess(voidLazyResponse, call, response);
                if(mView!=null){
                    // The position was built with "" + int, so it parses back to the same index.
                    // The view removes that row, then afterDelete reloads from page 1, as the
                    // server's pages have shifted by one row.
                    mView.refresh(Integer.parseInt(position));
                    mView.afterDelete();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // super.onError shows the server's msg or a network toast. Nothing was deleted, so
                // the shown rows stay.
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void attachView(@NonNull MyBottleContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

}
