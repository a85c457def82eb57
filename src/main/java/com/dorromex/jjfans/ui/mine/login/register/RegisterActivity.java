/*
 * Takes an account and a code: one button asks the server to send a code, the other checks it and
 * opens RegisterNextActivity. Both buttons share one handler that validates in a fixed order.
 * Every request goes through post, which shows the loading dialog, toasts the reply and runs a
 * callback on status 1. Subclasses reuse the flow by overriding next and loadViewLayout.
 */
package com.dorromex.jjfans.ui.mine.login.register;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.net.OkGoRequest;
import com.dorromex.jjfans.net.UrlUtils;
import com.dorromex.jjfans.ui.mine.login.register.registernext.RegisterNextActivity;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First registration step: a phone number (type 1) or an e-mail address (type 2, it holds "@") gets
 * a code, checkCode checks it, and RegisterNextActivity takes the rest.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_code)
    EditText edtCode;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setActivity_title_name("注册");
    }

    @Override
    protected void processLogic() {
    }

    @OnClick({R.id.btn_getcode, R.id.btn_next})
    public void onViewClicked(View view) {
        String account = edtAccount.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        int type = account.contains("@") ? 2 : 1;
        // The empty-account check comes first, so neither button sends anything without an
        // account.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShortToast("请输入手机号/邮箱");
        } else if (view.getId() == R.id.btn_getcode) {
            HttpParams httpParams = new HttpParams();
            httpParams.put(type == 1 ? "phone" : "email", account);
            // No success action: asking for a code only shows the server's msg.
            post(type == 1 ? UrlUtils.getcode : UrlUtils.sendEmail, httpParams, null);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast("验证码不能为空");
        } else {
            next(account, type, code);
        }
    }

    /**
     * Protected so a subclass can send the code elsewhere; this version checks it with checkCode
     * and then passes everything on.
     */
    protected void next(final String account, final int type, final String code) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("account", account);
        httpParams.put("code", code);
        post(UrlUtils.checkCode, httpParams, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ctx, RegisterNextActivity.class);
                intent.putExtra("code", code);
                intent.putExtra("account", account);
                intent.putExtra("type", type);
                // RegisterNextActivity receives the code, account, type and a fixed client value;
                // this screen stays on the back stack.
                intent.putExtra("client", "android");
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the form and shows the server's msg; status 1 also runs success.
     */
    protected void post(String url, HttpParams httpParams, final Runnable success) {
        showLoading();
        OkGoRequest.post(url, ctx, httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt gives 0 when status is missing, so such a reply only shows its msg.
                    if (jsonObject.optInt("status") == 1 && success != null) {
                        // The callback runs first and the msg toast follows, even when the
                        // callback has already finished the screen or started another.
                        success.run();
                    }
                    ToastUtils.showShortToast(jsonObject.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Closes the dialog on network failure so the screen is usable again; success does
                // not run.
                progressDialog.dismiss();
                ToastUtils.showShortToast("网络连接异常,请稍后重试");
            }
        });
    }
}
