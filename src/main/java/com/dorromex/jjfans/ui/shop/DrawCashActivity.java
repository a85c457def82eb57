/*
 * Creates its presenter and attaches itself as that presenter's view, then sends each tap on the
 * next button to the presenter as three trimmed strings. The presenter's asynchronous reply comes
 * back through withCash(), which shows a toast and closes the screen.
 */
package com.dorromex.jjfans.ui.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.util.currency.ToastUtils;

/**
 * Withdrawal screen. It collects an account number, a real name and an amount, and hands them to
 * the presenter. The back arrow closes the screen; a submission closes it only after the presenter
 * reports success through withCash().
 */
public class DrawCashActivity extends BaseActivity implements DrawCashContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.m_modify)
    TextView mModify;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.img_shopcart)
    ImageView imgShopcart;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.m_accountnumber)
    EditText mAccountnumber;
    @BindView(R.id.m_realname)
    EditText mRealname;
    @BindView(R.id.m_account)
    TextView mAccount;
    @BindView(R.id.m_price)
    EditText mPrice;
    @BindView(R.id.m_next)
    Button mNext;
    DrawCashContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_drawcash);
        // ButterKnife.bind must run after setContentView so that the @BindView fields and the
        // @OnClick handler resolve against the inflated layout.
        ButterKnife.bind(this);
        presenter = new DrawCashPresenter(ctx);
        // attachView gives the presenter this activity as its view, so that the network success
        // callback can call withCash() on it later.
        presenter.attachView(this);

        tvTitle.setText("提现");
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    @OnClick({R.id.m_next,R.id.btnRight,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRight:
                break;
            case R.id.m_next:
                // Trimming strips only surrounding whitespace. Empty or non-numeric values are
                // sent as they are, and any server rejection appears as a toast of its msg.
                presenter.withCash(mAccountnumber.getText().toString().trim(),mRealname.getText().toString().trim(),mPrice.getText().toString().trim());
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void withCash() {
        ToastUtils.showShortToastSafe("提现申请提交成功");
        // The screen closes only on a reported success. On a failure the entered values stay in
        // place for another try.
        finish();
    }
}
