/*
 * Shows the user's balance and links to the balance history, withdrawal and recharge screens. It
 * extends Activity directly and binds its views with findViewById. getMyInfo fetches the balance
 * with the stored token and writes it to tv_cash with a ¥ prefix; a failed fetch is only logged.
 */
package com.dorromex.jjfans.ui.mine.money;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ui.shop.DrawCashActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.util.LLog;
import com.dorromex.jjfans.util.PreferencesUtils;

public class MyAccountActivity extends Activity {
    TextView tvTitle;
    ImageView btnLeft;
    Button btnRight,btn_recharge,btn_out;
    TextView tv_cash;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        findViews();
    }
    private void getMyInfo() {
        // The token defaults to "" when none is stored, and the request is still sent.
        SPUserRequest.getMyInfo(PreferencesUtils.getString(getApplicationContext(), "token", ""), new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                // The success listener expects a MeInfo; the text is "¥" followed by the string
                // form of getUser_money, so 12.5 shows as ¥12.5.
                MeInfo meInfo = (MeInfo) response;
                tv_cash.setText("¥" + meInfo.getUser_money());
                LLog.e("myinfo", meInfo.getUser_money());
            }

        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                // On failure tv_cash keeps its previous text, and nothing is shown to the user.
                LLog.e("myinfo", msg);

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on resume refreshes the balance after returning from withdrawal or recharge.
        // Since onResume follows onCreate, this call and the one in findViews mean that opening
        // the screen sends two requests.
        getMyInfo();
    }
    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnLeft = (ImageView) findViewById(R.id.btnLeft);
        btnRight = (Button) findViewById(R.id.btnRight);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("余额明细");
        tvTitle.setText("我的余额");

        // tv_cash must be bound before getMyInfo runs, because the callback writes to it.
        tv_cash = (TextView) findViewById(R.id.tv_cash);

        getMyInfo();
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context only builds the component name; startActivity is called
                // on this activity, so no new-task flag is needed.
                Intent intent = new Intent(getApplicationContext(), AccountDetailActivity.class);
                startActivity(intent);
            }
        });

        btn_recharge = (Button) findViewById(R.id.btn_recharge);
        btn_out = (Button) findViewById(R.id.btn_out);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

         btn_out.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(getApplicationContext(), DrawCashActivity.class);
                 startActivity(intent);
             }
         });
         btn_recharge.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(getApplicationContext(), RechargeMyActivity.class);
                 startActivity(intent);
             }
         });



    }
}
