/*
 * Checks that choosing a delivery time on its own screen, opened from order confirmation, changes
 * the time label and is sent with the placed order. The steps are login, one cart row, waiting for
 * the price, picking the time, then paying. The helpers `open`, `fee` and `subScreen` come from
 * the confirm-order test.
 */
package com.dorromex.jjfans.ui.mine.money;

import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.shop.cart.SPConfirmOrderActivity;

import org.junit.Test;

import stubserver.Json;

import static com.dorromex.jjfans.ui.shop.cart.SPConfirmOrderActivityTest.fee;
import static com.dorromex.jjfans.ui.shop.cart.SPConfirmOrderActivityTest.open;
import static com.dorromex.jjfans.ui.shop.cart.SPConfirmOrderActivityTest.subScreen;
import static org.junit.Assert.assertEquals;

public class DeliveryTimeActivityTest extends ServerTestCase {

    @Test
    public void pickedTimeIsShownAndSentWithTheOrder() {
        login("alice");
        // The cart must hold a selected row before `open()`, or the confirm screen would have
        // nothing to price.
        store().add("carts", Json.obj("cart_id", "501", "user_id", "1", "goods_id", "5", "goods_spec", "", "goods_num", 1, "selected", 1));
        SPConfirmOrderActivity a = open();
        // Waiting for the paid amount ensures the order data has loaded before any row is clicked.
        waitUntil(() -> fee(a).equals("实付款:¥153.00"));
        click(a.findViewById(R.id.ll_time));
        // The lambda runs on the delivery-time screen: it ticks the weekday option, then closes
        // the screen so the choice flows back.
        subScreen(a, DeliveryTimeActivity.class, d -> {
            click(d.findViewById(R.id.m_check_work));
            click(d.findViewById(R.id.m_close));
        });
        assertEquals("仅周一至周五", ((TextView) a.findViewById(R.id.m_time)).getText().toString());
        click(a.findViewById(R.id.pay_btn));
        waitUntil(a::isFinishing);
        // Index 3 expects the new order to be the fourth stored for user 1, and its `recover_time`
        // to carry the chosen option's value "2".
        assertEquals("2", Json.str(store().where("orders", "user_id", "1").get(3).getAsJsonObject(), "recover_time"));
    }
}
