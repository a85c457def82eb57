/*
 * Pays one order in two steps. The pay button hands the order number and amount to the payment
 * service, whose callback toasts its message. Only when that callback reports paid does paid()
 * tell the shop server, by orderId, that the order is paid. On the server's success the returned
 * string is saved under the "catId" preference, the payment-success screen opens with the order
 * id, and this screen closes. A server failure only toasts, and the screen stays open.
 */
package com.dorromex.jjfans.ui.shop.pay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.base.BaseActivity;
import com.dorromex.jjfans.ui.shopneed.base.SPFailuredListener;
import com.dorromex.jjfans.ui.shopneed.base.SPSuccessListener;
import com.dorromex.jjfans.ui.shopneed.shopnet.SPShopRequest;
import com.dorromex.jjfans.util.PreferencesUtils;

import payment.Payment;

/**
 * Pays an order (extras "orderSn", "order_amount", "order_id") through the payment service; once
 * paid, the shop marks the order paid and the success screen opens with the order's related goods.
 */
public class SPPayListActivity extends BaseActivity {

    /**
     * Extras read when the layout is loaded: orderSn and orderAmount go to the payment service,
     * orderId goes to the shop server and the success screen.
     */
    private String orderSn;
    private String orderAmount;
    private String orderId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pay_list);
        setActivity_title_name("支付订单");
        orderSn = getIntent().getStringExtra("orderSn");
        orderAmount = getIntent().getStringExtra("order_amount");
        orderId = getIntent().getStringExtra("order_id");
        ((TextView) findViewById(R.id.pay_order_sn_txtv)).setText("订单号:" + orderSn);
        ((TextView) findViewById(R.id.pay_amount_txtv)).setText("RMB¥" + orderAmount);
    }

    @Override
    protected void processLogic() {
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Payment.pay(SPPayListActivity.this, orderSn, orderAmount, new Payment.Callback() {
                    @Override
                    public void onResult(boolean paid, String msg) {
                        Toast.makeText(SPPayListActivity.this, msg, Toast.LENGTH_SHORT).show();
                        if (paid) {
                            paid();
                        }
                    }
                });
            }
        });
    }

    private void paid() {
        // Runs only after the payment service reports success.
        SPShopRequest.payOrder(orderId, new SPSuccessListener() {
            @Override
            public void onRespone(String msg, Object response) {
                // The reply is cast to a String and saved before the success screen opens.
                PreferencesUtils.putString(SPPayListActivity.this, "catId", (String) response);
                startActivity(new Intent(SPPayListActivity.this, SuccessfulPaymentActivity.class).putExtra("order_id", orderId));
                finish();
            }
        }, new SPFailuredListener() {
            @Override
            public void onRespone(String msg, int errorCode) {
                Toast.makeText(SPPayListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
