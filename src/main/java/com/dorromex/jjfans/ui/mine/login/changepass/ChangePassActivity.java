/*
 * Lets a signed-in user change their password. The click handler passes the three trimmed field
 * values to a ChangePwdPresenter. The presenter validates them, drives the loading dialog through
 * showLoading and hideLoading, and calls toLogin when the server accepts the change. toLogin wipes
 * the stored session and profile values and restarts at the login screen.
 */
package com.dorromex.jjfans.ui.mine.login.changepass;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;

public class ChangePassActivity extends BaseActivity implements ChangePwdContract.View {
    @BindView(R.id.edt_oldpwd)
    EditText edt_oldpwd;
    @BindView(R.id.edt_newpwd)
    EditText edt_newpwd;
    @BindView(R.id.edt_confirmpwd)
    EditText edt_confirmpwd;
    ChangePwdContract.Presenter presenter;


    @Override
    protected void loadViewLayout() {
        // The layout must be set before ButterKnife.bind. attachView must run here, before any
        // click reaches changepwd, because changepwd calls mView.
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        setActivity_title_name("修改密码");
        presenter = new ChangePwdPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {

    }

    @OnClick(R.id.btn_change)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change://修改密码
                // Trimming means a field holding only spaces arrives as empty and is rejected by
                // the presenter's checks.
                presenter.changepwd(edt_oldpwd.getText().toString().trim(),edt_newpwd.getText().toString().trim(),edt_confirmpwd.getText().toString().trim());
                break;

            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.hide();
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void toLogin() {
        // "key" is the value the presenter sends with its requests. Clearing it here, together
        // with the profile values (sex goes back to 0), drops the saved session.
        PreferencesUtils.putString(ctx, "key", "");
        PreferencesUtils.putString(ctx, "id", "");
        PreferencesUtils.putString(ctx, "is_comment", "");
        PreferencesUtils.putString(ctx, "phone", "");
        PreferencesUtils.putString(ctx, "nick_name", "");

        PreferencesUtils.putString(ctx, "birthday", "");
        PreferencesUtils.putInt(ctx, "sex",0);
        PreferencesUtils.putString(ctx, "photo_path", "");
        PreferencesUtils.putString(ctx, "address", "");
        PreferencesUtils.putString(ctx, "email", "");


        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the existing task, so Back from the login screen cannot
        // return here or to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
