/*
 * Loads one page of ranking entries from the server for a RankContract.View. lists posts the page
 * number, the type as "id" and the stored "key" preference. A successful response goes to
 * showData, and a failed one goes to onNetError. detachView clears mView, and every callback
 * checks for null, so responses that arrive after detaching are dropped.
 */
package com.dorromex.jjfans.ui.mine.rank;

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

public class RankPresenter implements RankContract.Presenter {
    /**
     * Set by attachView and cleared by detachView; both callbacks check it before use.
     */
    RankContract.View mView;
    private Context context;

    public RankPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull RankContract.View view) {
        mView = view;

    }

    @Override
    public void detachView() {
        mView = null;

    }

    @Override
    public void lists(int p, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("p", p);
        httpParams.put("id", type);
        // The key is read from preferences on each request, so a key saved later is picked up
        // without recreating the presenter.
        httpParams.put("key", PreferencesUtils.getString(context,"key"));
        OkGoRequest.post("https://jj.example/index.php/Api/Bottle/bottle_sort", context,
                httpParams, new JsonCallback<LazyResponse<List<RankBean>>>() {
                    @Override
                    public void onSuccess(LazyResponse<List<RankBean>> been, Call call, Response response) {
                        super.onSuccess(been, call, response);
                        if (mView!=null){
                            // getData may be null; RankFragment.showData treats null like an empty
                            // page.
                            mView.showData(been.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mView!=null){
                            mView.onNetError();
                        }

                    }
                });
    }
}
