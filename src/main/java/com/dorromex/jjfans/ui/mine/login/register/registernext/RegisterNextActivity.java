/*
 * Second registration step: it takes the account, verification code, type and client from the
 * starting Intent, collects a nickname and two password entries, and passes everything to
 * RegisterTwoPresenter only while the agreement toggle img_xz is selected. The activity creates
 * the presenter with itself as Context and attaches itself as the view. The presenter then calls
 * back showLoading, hideLoading and toLogin around the network request.
 */
package com.dorromex.jjfans.ui.mine.login.register.registernext;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.currency.ToastUtils;

public class RegisterNextActivity extends BaseActivity implements RegisterTwoContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.edt_nickname)
    EditText edtNickname;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_pwd2)
    EditText edtPwd2;
    /**
     * code, account and client are read from Intent extras in processLogic; a missing extra leaves
     * null, which the presenter's empty checks reject for account and code but not for client.
     */
    private String code;
    private String account;
    /**
     * Defaults to 0 when the starting Intent carries no "type" extra.
     */
    private int type;
    private String client;
    RegisterTwoContract.Presenter presenter;
    @BindView(R.id.img_xz)
    ImageView img_xz;
    @BindView(R.id.tv_xy)
    TextView tv_xy;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_register_next);
        ButterKnife.bind(this);
        // The presenter needs both the Context for the HTTP call and the attached view for
        // callbacks, so both are set here before any register click can happen.
        presenter = new RegisterTwoPresenter(this);
        presenter.attachView(this);
        tvTitle.setText("注册");
        btnEdit.setVisibility(View.VISIBLE);
        btnEdit.setText("登录");
        // The agreement toggle starts selected, so registration is allowed until the user
        // deselects it.
        img_xz.setSelected(true);

    }

    @Override
    protected void processLogic() {
        code=getIntent().getStringExtra("code");
        account=getIntent().getStringExtra("account");
        type=getIntent().getIntExtra("type",0);
        client=getIntent().getStringExtra("client");
    }


    @OnClick({R.id.img_xz, R.id.tv_xy, R.id.btn_regist,R.id.btnLeft, R.id.btnEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_xz:
                // Flips the selected state, which is the condition the register button checks
                // before calling the presenter.
                if (img_xz.isSelected()) {
                    img_xz.setSelected(false);
                } else {
                    img_xz.setSelected(true);
                }
                break;
            case R.id.tv_xy:
                startActivity(new Intent(this,AgreementActivity.class));
                break;
            case R.id.btn_regist:
                if(img_xz.isSelected()){
                    // Each input is trimmed, so a whitespace-only field reaches the presenter as
                    // "" and fails its empty check.
                    presenter.register(type,client,account,code,edtNickname.getText().toString().trim(),edtPwd.getText().toString().trim(),edtPwd2.getText().toString().trim());
                }else{
                    ToastUtils.showShortToast("请勾选用户协议");
                }
                break;
            case R.id.btnLeft:
                finish();
                break;
            case R.id.btnEdit:
                toLogin();
                break;
        }
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // progressDialog comes from BaseActivity; hide leaves the dialog undismissed so it can be
        // shown again on the next attempt.
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.hide();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }
}
