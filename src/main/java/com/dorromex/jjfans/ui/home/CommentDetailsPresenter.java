/*
 * Loads one comment's detail page from the backend and pushes it to an attached view.
 * articleCommentDetail posts the comment id, the page number and the stored login key. On success
 * the JSON is split into the parent comment's fields and a list of child comments, and these reach
 * the view in two calls. A view must be attached through attachView before a response arrives,
 * because the callback reads mView when it runs. getString is a separate helper that reads a whole
 * stream as UTF-8 text.
 */
package com.dorromex.jjfans.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.util.currency.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:评论详情
 */

public class CommentDetailsPresenter implements CommentDetailsContract.Presenter {
    /**
     * Used both to read the stored key and as the request's context.
     */
    Context context;
    /**
     * Set by attachView and cleared by detachView; the response callback reads it.
     */
    CommentDetailsContract.View mView;
    public CommentDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void articleCommentDetail(String comment_id,int p) {
        final HttpParams httpParams = new HttpParams();
        httpParams.put("comment_id",comment_id);
        httpParams.put("p",p);
        // The key is read from preferences at call time, so a login that happens after
        // construction is picked up.
        httpParams.put("key", PreferencesUtils.getString(context,"key"));
        Log.i("评论详情传参数","comment_id=" + comment_id + ", p=" + p);
        OkGoRequest.post("https://backend.example/Api/UsersCenter/commentChild", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("grouplist",s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only status 1 fills the view; status -1 sends the user to login, and any
                    // other status does nothing. A missing or non-numeric status throws
                    // JSONException and lands in the catch.
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray child_comment = data.getJSONArray("child_comment");
                        // Gson turns the child_comment array into ChildCommentBean objects; an
                        // empty array gives an empty list.
                        List<ChildCommentBean> childComments = new Gson().fromJson(child_comment.toString(), new TypeToken<List<ChildCommentBean>>(){}.getType());
                        // This comment_id is the one in the response, and inside the callback it
                        // shadows the method parameter.
                        String comment_id = data.getString("comment_id");
                        int click_count = data.getInt("click_count");
                        long add_time = data.getLong("add_time");
                        String content = data.getString("content");
                        String user = data.getString("nick_name");
                        String photo_path = data.getString("photo_path");
                        int tap = data.getInt("tap");
                        // The header fields go to refreshData before the children go to
                        // refreshCommentDetail.
                        mView.refreshData(user,photo_path,comment_id,click_count,add_time,content,tap);
                        mView.refreshCommentDetail(childComments);
                    } else if (jsonObject.optInt("status") == -1) {
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK starts login in a fresh task and clears the
                        // existing activity stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Utils.getContext().startActivity(intent);
                        ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    // A missing or mistyped field in the payload also ends up here, because
                    // getString, getInt and getLong throw on it.
                    mView.onNetError();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport failures only show a toast; the view is not told.
                ToastUtils.showShortToast("网络连接异常,请稍后重试");
            }
        });
    }

    /**
     * Reads the stream line by line and rejoins the lines with \n, so every line, the last
     * included, ends in one. For example, the bytes a\r\nb give "a\nb\n", and an empty stream
     * gives an empty string. Read errors are printed, and the text read so far is returned.
     */
    public static String getString(InputStream is) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // 用来包装流
        BufferedReader br = new BufferedReader(isr);
        // 用来存储读取到的数据
        StringBuffer sb = new StringBuffer("");
        String line = "";
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    @Override
    public void attachView(@NonNull CommentDetailsContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
