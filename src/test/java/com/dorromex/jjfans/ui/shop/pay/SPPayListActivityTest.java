/*
 * Drives the payment screen for order 1 through a refused payment and then an accepted one. The
 * order's status in the server's store is the check for each outcome: it stays WAITPAY after the
 * refusal and becomes WAITSEND after the payment succeeds. The paid flag is static and shared by
 * every test, so it is reset in a finally block. The success screen is then built from the intent
 * the payment screen started, and its right-hand button must lead to the order's detail page.
 */
package com.dorromex.jjfans.ui.shop.pay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.shop.order.OrderDeteiledActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import payment.PaymentTestAccess;
import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SPPayListActivityTest extends ServerTestCase {

    @Test
    public void unpaidStaysUnpaidAndPaidOpensSuccessWithRelatedGoods() {
        login("alice");
        // The order number, amount and id all travel as string extras. The amount is shown
        // unchanged after the currency prefix, so "153.00" becomes "RMB¥153.00".
        SPPayListActivity a = Robolectric.buildActivity(SPPayListActivity.class, new Intent()
                .putExtra("orderSn", "201712170001").putExtra("order_amount", "153.00").putExtra("order_id", "1")).setup().get();
        assertEquals("RMB¥153.00", ((TextView) a.findViewById(R.id.pay_amount_txtv)).getText().toString());
        a.findViewById(R.id.pay_btn).performClick();
        // The refusal shows up as a toast, which is waited for rather than asserted at once. No
        // screen may start, and the stored status must not move.
        waitUntil(() -> "此处无法支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("WAITPAY", Json.str(store().find("orders", "order_id", "1"), "status"));

        PaymentTestAccess.setPaid(true);
        try {
            a.findViewById(R.id.pay_btn).performClick();
            // The screen finishing marks the paid path as done, so the status and next-activity
            // checks below depend on this wait.
            waitUntil(a::isFinishing);
        } finally {
            PaymentTestAccess.setPaid(false);
        }
        assertEquals("WAITSEND", Json.str(store().find("orders", "order_id", "1"), "status"));
        Intent success = shadowOf(a).getNextStartedActivity();
        // Robolectric only records the started intent, so the test builds the success screen from
        // it.
        SuccessfulPaymentActivity s = Robolectric.buildActivity(SuccessfulPaymentActivity.class, success).setup().get();
        // The related-goods list may not exist or be filled yet, so both conditions are polled.
        // The store holds two related goods for this order.
        waitUntil(() -> {
            RecyclerView goods = s.findViewById(R.id.m_recyclerview);
            return goods != null && goods.getAdapter().getItemCount() == 2;
        });
        click(s.findViewById(R.id.btnRight));
        Intent detail = shadowOf(s).getNextStartedActivity();
        assertEquals(OrderDeteiledActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("order_id"));
    }
}
