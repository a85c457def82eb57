/*
 * Shows the wallet balance and routes taps to bank cards, cash-out and account details. The
 * balance is fetched on every resume with the token stored in preferences, so it is requested
 * again after the user returns from a cash-out screen. Layout and view binding happen in onCreate,
 * while loadViewLayout and processLogic are left empty.
 */
package com.dorromex.jjfans.ui.mine.mywallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.mine.money.AccountDetailActivity;
import com.dorromex.jjfans.ui.mine.money.MeInfo;
import com.dorromex.jjfans.ui.mine.money.SPUserRequest;
import com.dorromex.jjfans.ui.mine.mywallet.mybank.MyBankCardsActivity;
import com.dorromex.jjfans.ui.shop.DrawCashActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.util.LLog;
import com.dorromex.jjfans.util.PreferencesUtils;

public class MyWalletActivity extends BaseActivity {
    /**
     * 底
     */
    @BindView(R.id.activity_my_wallet)
    LinearLayout activityMyWallet;
    /**
     * 返回
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * 父
     */
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    /**
     * 金额
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * 提现
     */
    @BindView(R.id.ll_cash_out)
    LinearLayout llCashOut;
    /**
     * 卡
     */
    @BindView(R.id.ll_bank_card)
    LinearLayout llBankCard;
    /**
     * 提现
     */
    @BindView(R.id.ll_cashout_detail)
    LinearLayout llCashoutDetail;
    /**
     *充值
     */
    @BindView(R.id.ll_cashin_detail)
    LinearLayout llCashinDetail;

    /**
     * Shared by every click branch; it holds only the latest intent.
     */
    Intent intent;

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must run before tvTitle is used, since the binding
        // fills the @BindView fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        tvTitle.setText("我的钱包");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the balance is requested again each time
        // the screen comes back.
        SPUserRequest.getMyInfo(PreferencesUtils.getString(getApplicationContext(), "token", ""), new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                // The success response must be a MeInfo; its amount is shown after a ¥ sign.
                MeInfo meInfo = (MeInfo) response;
                tvMoney.setText("¥" + meInfo.getUser_money());
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                // Failure is only logged, and tvMoney keeps whatever it showed before.
                LLog.e("myinfo", msg);
            }
        });
    }

    /**
     * iv_right, tv_right and ll_topbar are bound but not listed here, so taps on them do nothing.
     */
    @OnClick({R.id.ll_bank_card, R.id.iv_left, R.id.ll_cash_out,R.id.ll_cashin_detail,R.id.ll_cashout_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_bank_card:
                intent = new Intent(getApplicationContext(), MyBankCardsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_cash_out:
                intent = new Intent(getApplicationContext(), DrawCashActivity.class);
                startActivity(intent);
                break;
            // Both detail rows open the same AccountDetailActivity, with no extra to tell them
            // apart.
            case R.id.ll_cashin_detail:
            case R.id.ll_cashout_detail:
                intent = new Intent(getApplicationContext(), AccountDetailActivity.class);
                startActivity(intent);
                break;
        }
    }
}
