/*
 * Reuses the registration screen's code request and input checks but brings its own layout. It
 * replaces next, so a filled-in code goes with the new password to retrievePwd instead of
 * checkCode.
 */
package com.dorromex.jjfans.ui.mine.login.findpwd;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.net.UrlUtils;
import com.dorromex.jjfans.ui.mine.login.register.RegisterActivity;
import com.dorromex.jjfans.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * Password recovery: the code is had as in registration, then retrievePwd sets the new password
 * and the screen goes back to login.
 */
public class FindPwdActivity extends RegisterActivity {
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_pwd2)
    EditText edtPwd2;

    @Override
    protected void loadViewLayout() {
        // This layout must also hold the account, code and button ids the parent binds, because
        // ButterKnife binds inherited fields as well.
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);
        setActivity_title_name("找回密码");
    }

    @Override
    protected void next(String account, int type, String code) {
        String password = edtPwd.getText().toString().trim();
        String repassword = edtPwd2.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast("密码不能为空");
        } else if (!password.equals(repassword)) {
            ToastUtils.showShortToast("密码不一致");
        } else {
            HttpParams httpParams = new HttpParams();
            httpParams.put("account", account);
            httpParams.put("code", code);
            httpParams.put("password", password);
            httpParams.put("repassword", repassword);
            post(UrlUtils.retrievePwd, httpParams, new Runnable() {
                @Override
                public void run() {
                    // Runs only on status 1; the server's msg is shown either way.
                    finish();
                }
            });
        }
    }
}
