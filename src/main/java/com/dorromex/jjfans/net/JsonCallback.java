/*
 * Base OkGo callback that turns a JSON response body into a LazyResponse result and drives
 * optional loading and error UI around each request. convertSuccess runs off the main thread: it
 * reads the body into mResponse, checks the status field, and either returns the parsed object or
 * throws. onError then re-reads mResponse to show the server's msg or, on status -1, open the
 * login screen. onBefore shows the dialog or loading view and hides the error view; onSuccess and
 * onError hide them again, and only onError shows the error view.
 */
package com.dorromex.jjfans.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.Convert;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.dorromex.jjfans.util.currency.Utils;
import com.dorromex.jjfans.widget.PtrLayout;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * ================================================
 * 此类用于 返回成功,对错误的数据进行了统一处理,正确的数据才会被回调到封装的onSuccess()方法中
 * <p>
 * ================================================
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * Created only by the two canShow constructors and null otherwise, so the show and dismiss
     * checks skip it.
     */
    private ProgressDialog dialog;
    private Context context;
    private boolean canShow;
    private View loadingView,errorView;
    private PtrLayout ptrLayout;
    /**
     * Raw body text saved by convertSuccess so onError can read the server's status and msg;
     * cleared in onBefore.
     */
    private String mResponse;

    /**
     * Drives no views; only body parsing and onError's toast or login redirect apply.
     */
    public JsonCallback() {
    }
    public JsonCallback(Context context, boolean canShow, View errorView) {

        this.context = context;
        this.canShow = canShow;
        this.errorView=errorView;
        dialog = new ProgressDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("请求网络中...");
    }
    public JsonCallback(Context context, boolean canShow) {

        this.context = context;
        this.canShow = canShow;
        dialog = new ProgressDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("请求网络中...");
    }
    /**
     * No dialog here: the loading view is shown in onBefore and hidden when the request ends.
     */
    public JsonCallback(Context context, View loadingView,View errorView) {

        this.context = context;
        this.loadingView = loadingView;
        this.errorView=errorView;
    }
    public JsonCallback(Context context, PtrLayout ptrView,View errorView) {

        this.context = context;
        this.ptrLayout = ptrView;
        this.errorView=errorView;
    }
    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        //供接口签名使用
        String code = request.getUrlParam("code");
        request.params("code", code);
        // Clearing it keeps onError from reading a body left over from an earlier request made
        // through this callback.
        mResponse="";
        //显示对话框
        if (dialog != null && !dialog.isShowing()&&canShow) {
            dialog.show();
        }
        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (errorView != null && errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.GONE);
        }
        if (ptrLayout != null){
            ptrLayout.autoRefresh();
        }
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
        //对话框消失
        if (dialog != null && dialog.isShowing()&&canShow) {
            dialog.dismiss();
        }
        if (loadingView != null && loadingView.getVisibility() != View.GONE) {
            loadingView.setVisibility(View.GONE);
        }
        if (ptrLayout != null){
            ptrLayout.autoRefresh();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        //对话框消失
        if (dialog != null && dialog.isShowing()&&canShow) {
            dialog.dismiss();
        }
        if (loadingView != null && loadingView.getVisibility() != View.GONE) {
            loadingView.setVisibility(View.GONE);
        }
        // On failure the error view is the only view made visible; onBefore hides it again on the
        // next request.
        if (errorView != null && errorView.getVisibility() != View.VISIBLE) {
            errorView.setVisibility(View.VISIBLE);
        }
        if (ptrLayout != null) {
            ptrLayout.autoRefresh();
        }
        try {
            // Status -1 sends the user to login: NEW_TASK with CLEAR_TASK starts LoginActivity as
            // a fresh task, finishing the activities beneath it, and the msg toast is skipped.
            JSONObject jsonObject = JSON.parseObject(mResponse);
            int status = jsonObject.getInteger("status");
            if (status == -1) {
                Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Utils.getContext().startActivity(intent);
                ToastUtils.showShortToastSafe("您的账号已在其他地方登陆");
                return;
            }
            // A missing msg makes toString throw, which falls through to the generic toast.
            ToastUtils.showShortToastSafe(JSON.parseObject(mResponse).get("msg").toString());
        } catch (Exception e1) {
            e1.printStackTrace();
            // Reached whenever mResponse can't be parsed or has no status, including when the
            // request failed before convertSuccess saved the body.
            ToastUtils.showShortToastSafe("访问网络失败，请稍后再试");
        }
    }

    /**
     * 该方法是子线程处理，不能做ui相关的工作
     * 主要作用是解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
     */
    @Override
    public T convertSuccess(Response response) throws Exception {
        //以下代码是通过泛型解析实际参数,泛型必须传
        Type genType = getClass().getGenericSuperclass();
        // Reads T from the direct subclass; for example, new JsonCallback<LazyResponse<Foo>>(){}
        // gives LazyResponse<Foo>, while a subclass declared without type arguments fails this
        // cast.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");
        Type rawType = ((ParameterizedType) type).getRawType();
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
        // Void as the inner argument, as in LazyResponse<Void>, means no data: the body is read as
        // SimpleResponse and, on status 1, converted to a LazyResponse.
        if (typeArgument == Void.class) {
            mResponse = response.body().string();
            SimpleResponse simpleResponse = Convert.fromJson(mResponse, SimpleResponse.class);
            // The body is already fully read into mResponse, so closing here loses nothing.
            response.close();
            switch (simpleResponse.status) {
                case 0:
                    // mResponse is already set, so onError can still toast the server's msg.
                    throw new IllegalStateException(simpleResponse.toLazyResponse().getInfo());
                case 1:
                    return (T) (simpleResponse.toLazyResponse());
                default:
                    throw new IllegalStateException("基类错误无法解析!");
            }
        } else {
            if (rawType != LazyResponse.class) {
                //无法解析的错误
                response.close();
                throw new IllegalStateException("基类错误无法解析!");
            } else {
                mResponse = response.body().string();
                LazyResponse lzyResponse = Convert.fromJson(mResponse, type);
                response.close();
                // Only status 1 or 2 returns a value; for example, status 7 with msg x throws
                // "错误代码：7，错误信息：x", and status 0 uses the server's info text.
                int code = lzyResponse.status;
                if (code == 0) {
                    throw new IllegalStateException(lzyResponse.getInfo());
                } else if (code == 104) {
                    throw new IllegalStateException("用户授权信息无效");
                } else if (code == 105) {
                    throw new IllegalStateException("用户收取信息已过期");
                } else if (code == 106) {
                    throw new IllegalStateException("用户账户被禁用");
                } else if (code == 300) {
                    throw new IllegalStateException("其他乱七八糟的等");
                } else if (code == 1 || code == 2) {
                    return (T) lzyResponse;
                } else {
                    throw new IllegalStateException("错误代码：" + code + "，错误信息：" + lzyResponse.msg);
                }
            }
        }
    }
}
