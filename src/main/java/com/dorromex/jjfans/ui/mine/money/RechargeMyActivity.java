/*
 * Takes an amount, checks that it is a positive number, and sends it through Payment.pay. Only
 * when the payment reports success does it ask the server, through SPUserRequest.recharge, to
 * credit the same amount to the balance. The user is named by the token kept in preferences. The
 * screen closes only after the credit succeeds; a failed payment or credit leaves it open and
 * shows a toast.
 */
package com.dorromex.jjfans.ui.mine.money;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.util.PreferencesUtils;

import java.math.BigDecimal;

import payment.Payment;

/**
 * 充值：输入金额，经支付后入账到余额
 */
public class RechargeMyActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edt_money)
    EditText edtMoney;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        tvTitle.setText("充值");
    }

    @OnClick({R.id.btnLeft, R.id.btn_pay})
    public void onClick(View view) {
        if (view.getId() == R.id.btnLeft) {
            finish();
            return;
        }
        String money = edtMoney.getText().toString().trim();
        try {
            // BigDecimal rejects empty or non-numeric text with NumberFormatException, and zero or
            // negative amounts are turned into the same exception so one toast covers every bad
            // case: "0" or "-5" fail, while "0.01" passes.
            if (new BigDecimal(money).signum() <= 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            showToast("请输入正确的金额");
            return;
        }
        pay(money);
    }

    private void pay(final String money) {
        // The order id is "R" followed by the current time in milliseconds, and the trimmed text
        // rather than the parsed BigDecimal is passed on as the amount.
        Payment.pay(ctx, "R" + System.currentTimeMillis(), money, new Payment.Callback() {
            @Override
            public void onResult(boolean paid, String msg) {
                if (paid) {
                    credit(money);
                } else {
                    // A failed or cancelled payment never reaches credit, so the server is asked
                    // to credit only money that was paid.
                    showToast(msg + "，余额未变");
                }
            }
        });
    }

    private void credit(String money) {
        SPUserRequest.recharge(PreferencesUtils.getString(ctx, "token"), money, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                showToast(msg);
                finish();
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                showToast(msg);
            }
        });
    }
}
