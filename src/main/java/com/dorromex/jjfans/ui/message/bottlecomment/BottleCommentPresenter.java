/*
 * Sends the screen's three requests through OkGoRequest.post and turns each reply into a call on
 * the attached view. Every request carries the stored "key" preference and the bottle id. A list
 * request ends in refreshData or onEmpty on success and in onNetError on failure. Posting and
 * deleting both end in the view's deleteComment, which reloads page 1, after success and after
 * failure alike. mView is the only shared state: attachView must run before requests are made, and
 * every callback checks it before touching the view, so replies that arrive after detachView are
 * dropped.
 */
package com.dorromex.jjfans.ui.message.bottlecomment;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.jjfans.net.JsonCallback;
import com.dorromex.jjfans.net.LazyResponse;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BottleCommentPresenter implements BottleCommentContract.Presenter {

    /**
     * Set by attachView and cleared by detachView; null means no view receives results.
     */
    BottleCommentContract.View mView;
    Context context;
    public BottleCommentPresenter(Context ctx){
        this.context = ctx;
    }
    @Override
    public void attachView(@NonNull BottleCommentContract.View view) {
        mView =  view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void getList(int page,String bottle_id) {


        HttpParams params = new HttpParams();
        params.put("key",PreferencesUtils.getString(context,"key"));
        params.put("bottle_id",bottle_id);
        // The page index is sent under the parameter name "p".
        params.put("p",page);

        OkGoRequest.post("https://api.example/index.php/Api/Bottle/comment_list", context, params, new JsonCallback<LazyResponse<List<BottleCommentBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<BottleCommentBean>> listLazyResponse, Call call, Response response) {
                super.onSuccess(listLazyResponse, call, response);

                if (mView!=null){
                    // An absent response body is reported as empty; otherwise the wrapped data
                    // goes to refreshData, which also treats null or empty data as onEmpty.
                    if(response.body() == null){
                        mView.onEmpty();
                    }else{
                        mView.refreshData(listLazyResponse.getData());
                    }
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView!=null){
                    // Failures reach the view only as onNetError, so the error itself is not shown
                    // to the user here.
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void deleteComment(String bottle_id, String comment_id) {
        HttpParams params = new HttpParams();
        params.put("key",PreferencesUtils.getString(context,"key"));
        params.put("bottle_id",bottle_id);
        params.put("comment_id",comment_id);

        OkGoRequest.post("https://api.example/index.php/Api/Bottle/del_comment", context, params, new JsonCallback<LazyResponse<Void>>() {
            @Override
            public void onSuccess(LazyResponse<Void> voidLazyResponse, Call call, Response response) {
                super.onSuccess(voidLazyResponse, call, response);
                if (mView!=null){
                    mView.deleteComment();
                }
                // Shows the server's info message whether or not a view is still attached.
                ToastUtils.showShortToastSafe(""+voidLazyResponse.getInfo());

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed delete still reloads page 1, so the list shows whatever the server now
                // holds.
                super.onError(call, response, e);
                if (mView!=null){
                    mView.deleteComment();
                }
            }
        });
    }

    @Override
    public void comment(String bottle_id, String content) {
        HttpParams params = new HttpParams();
        params.put("key",PreferencesUtils.getString(context,"key"));
        params.put("bottle_id",bottle_id);
        params.put("content",content);
        // Same shape as deleteComment: success reloads the list and shows the server's info
        // message, and failure only reloads.
        OkGoRequest.post("https://api.example/index.php/Api/Bottle/bottle_comment", context, params, new JsonCallback<LazyResponse<Void>>() {
            @Override
            public void onSuccess(LazyResponse<Void> voidLazyResponse, Call call, Response response) {
                super.onSuccess(voidLazyResponse, call, response);
                if (mView!=null){
                    mView.deleteComment();
                }
                ToastUtils.showShortToastSafe(""+voidLazyResponse.getInfo());

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView!=null){
                    mView.deleteComment();
                }
            }
        });
    }

}
