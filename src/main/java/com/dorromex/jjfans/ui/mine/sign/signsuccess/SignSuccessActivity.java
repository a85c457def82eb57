/*
 * Shows the result of a check-in from two int extras of its intent, the points just earned and the
 * total now, and closes on either the back button or the OK button.
 */
package com.dorromex.jjfans.ui.mine.sign.signsuccess;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;

/**
 * 签到成功：本次获得的积分与当前积分
 */
public class SignSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txt_increase)
    TextView txtIncrease;
    @BindView(R.id.txt_integral)
    TextView txtIntegral;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sign_success);
        ButterKnife.bind(this);
        tvTitle.setText("签到成功");
    }

    @Override
    protected void processLogic() {
        // A missing extra reads as 0, so with no "increase" the text is "+0 积分".
        txtIncrease.setText("+" + getIntent().getIntExtra("increase", 0) + " 积分");
        txtIntegral.setText("当前积分：" + getIntent().getIntExtra("integral", 0));
    }

    @OnClick({R.id.iv_back, R.id.btn_ok})
    public void onClick(View view) {
        finish();
    }
}
