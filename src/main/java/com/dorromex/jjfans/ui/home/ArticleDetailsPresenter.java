/*
 * Sends the article screen's network requests and hands the results to an attached view. Each
 * method builds form parameters around the article id and a key, posts them, and calls a view
 * method when the reply arrives. The detail and comment-list calls read the key from preferences,
 * while tag, collect, cancel and add-comment take it as an argument. The view lives in mView
 * between attachView and detachView, and every reply callback checks it for null first, so replies
 * that arrive after detachView are dropped. The string-reply methods parse status and msg
 * themselves and open the login screen on status -1.
 */
package com.dorromex.jjfans.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dorromex.jjfans.net.JsonCallback;
import com.dorromex.jjfans.net.LazyResponse;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.util.currency.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailsPresenter implements ArticleDetailsContract.Presenter {

    /**
     * Serves both as the request context and as the source for reading the stored key from
     * preferences.
     */
    Context context;
    /**
     * Set by attachView and cleared by detachView; null means no screen should receive results.
     */
    ArticleDetailsContract.View mView;

    public ArticleDetailsPresenter(Context context) {
        this.context = context;
    }

    /**
     * Reads the stored key itself, so callers pass only the article id. On success, the response's
     * data object goes to refresh; on any failure, the view gets onNetError.
     */
    @Override
    public void articleDetail(String article_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("article_id", article_id);
        httpParams.put("key", PreferencesUtils.getString(context, "key"));
        Log.i("详情传参数", "httpParams" + httpParams.toString());
        // JsonCallback parses the body into LazyResponse<ArticleBean> before onSuccess runs; the
        // super calls keep JsonCallback's own handling ahead of the view update.
        OkGoRequest.post("https://app.example/Api/UsersCenter/articleDetail", context, httpParams, new JsonCallback<LazyResponse<ArticleBean>>() {
            @Override
            public void onSuccess(LazyResponse<ArticleBean> been, Call call, Response response) {
                super.onSuccess(been, call, response);

                if (mView != null) {
                    mView.refresh(been.getData());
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

    /**
     * Shows a loading indicator before posting, so mView must already be attached when this is
     * called; both callbacks hide the indicator again.
     */
    @Override
    public void articleTag(String article_id, String key) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("article_id", article_id);
        httpParams.put("key", key);
        mView.showLoading();
        OkGoRequest.post("https://app.example/Api/UsersCenter/articleTag", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (mView == null) return;
                mView.hideLoading();
                Log.e("zhuce", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server's msg is shown before status is checked, so the user sees it on
                    // success and failure alike. If msg or status is absent, getString or getInt
                    // throws JSONException, the rest of the branch is skipped, and the exception
                    // is only printed.
                    ToastUtils.showShortToast(jsonObject.getString("msg"));

                    // With status 1, this one endpoint both sets and clears the tag. The two cases
                    // are told apart by whether msg contains 成功: that case passes true to
                    // refreshTag and any other message passes false.
                    if (jsonObject.getInt("status") == 1) {
                        if (jsonObject.getString("msg").contains("成功")) {
                            mView.refreshTag(true);
                        } else {
                            mView.refreshTag(false);
                        }

                    } else if (jsonObject.optInt("status") == -1) {
                        // Status -1 opens the login screen. NEW_TASK lets the start work from a
                        // non-Activity context, and CLEAR_TASK drops the activities of the current
                        // task. Any other status gets only the toast.
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Utils.getContext().startActivity(intent);
                        ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure only hides the loader and shows a retry toast; the tag state
                // in the view is left untouched.
                super.onError(call, response, e);
                if (mView == null) return;
                mView.hideLoading();
                ToastUtils.showShortToast("网络连接异常,请稍后重试");
            }
        });
    }

    /**
     * On status 1, reports collected as true; canalCollectionArticle below reports false. The flag
     * passed to refreshCollection therefore reflects which action ran, not a field in the reply.
     */
    @Override
    public void collectionArticle(String article_id, String key) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("article_id", article_id);
        httpParams.put("key", key);
        mView.showLoading();
        OkGoRequest.post("https://app.example/Api/Article/collection", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (mView == null) return;
                mView.hideLoading();
                Log.e("zhuce", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    ToastUtils.showShortToast(jsonObject.getString("msg"));

                    if (jsonObject.getInt("status") == 1) {
                        mView.refreshCollection(true);

                    } else if (jsonObject.optInt("status") == -1) {
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Utils.getContext().startActivity(intent);
                        ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView == null) return;
                mView.hideLoading();
                ToastUtils.showShortToast("网络连接异常,请稍后重试");
            }
        });

    }

    /**
     * Same flow as collectionArticle against the cancel endpoint: status 1 sets the view's
     * collected flag to false, and status -1 goes to login.
     */
    @Override
    public void canalCollectionArticle(String article_id, String key) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("article_id", article_id);
        httpParams.put("key", key);
        mView.showLoading();
        OkGoRequest.post("https://app.example/Api/Article/cancelCollect", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (mView == null) return;
                mView.hideLoading();
                Log.e("zhuce", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    ToastUtils.showShortToast(jsonObject.getString("msg"));

                    if (jsonObject.getInt("status") == 1) {
                        mView.refreshCollection(false);
                    } else if (jsonObject.optInt("status") == -1) {
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Utils.getContext().startActivity(intent);
                        ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView == null) return;
                mView.hideLoading();
                ToastUtils.showShortToast("网络连接异常,请稍后重试");
            }
        });
    }

    /**
     * p is the page number and is sent unchanged. The page's list goes straight to refreshComment,
     * and the presenter keeps no paging state of its own.
     */
    @Override
    public void articleComment(String article_id, int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("article_id", article_id);
        httpParams.put("p", p);
        httpParams.put("key", PreferencesUtils.getString(context, "key"));
        OkGoRequest.post("https://app.example/Api/UsersCenter/articleComment", context, httpParams, new JsonCallback<LazyResponse<List<ArticleCommentBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<ArticleCommentBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);

                if (mView != null) {
                    mView.refreshComment(been.getData());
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


    /**
     * parent_id is passed through unchanged with the content. On status 1 the view is asked to
     * reload comments from page 1 and update its comment count, rather than having the new comment
     * inserted locally.
     */
    @Override
    public void addComment(String content, String article_id,String parent_id,String key) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("content", content);
        httpParams.put("article_id", article_id);
        httpParams.put("parent_id", parent_id);
        httpParams.put("key", key);
        mView.showLoading();
        OkGoRequest.post("https://app.example/Api/UsersCenter/addComment", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (mView == null) return;
                mView.hideLoading();
                Log.e("zhuce", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    ToastUtils.showShortToast(jsonObject.getString("msg"));

                    if (jsonObject.getInt("status") == 1) {
                        mView.initCommentData(1);
                        mView.refreshCommentNum();
                    } else if (jsonObject.optInt("status") == -1) {
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Utils.getContext().startActivity(intent);
                        ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView == null) return;
                mView.hideLoading();
                ToastUtils.showShortToast("网络连接异常,请稍后重试");
            }
        });
    }

    /**
     * Must run before any method that calls showLoading, since those methods use mView without a
     * null check.
     */
    @Override
    public void attachView(@NonNull ArticleDetailsContract.View view) {
        mView = view;
    }

    /**
     * After this, pending replies still arrive but are ignored by their null checks.
     */
    @Override
    public void detachView() {
        mView = null;
    }
}
