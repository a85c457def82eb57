/*
 * Checks recharge both ways: with payment left unpaid the balance stays put, and with
 * `PaymentTestAccess` set to paid the amount is added. The same screen and 50 entry are used for
 * both attempts, so the second press resends the first input.
 */
package com.dorromex.jjfans.ui.mine.money;

import android.widget.EditText;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import payment.PaymentTestAccess;
import stubserver.Json;

import static org.junit.Assert.assertEquals;

public class RechargeMyActivityTest extends ServerTestCase {

    @Test
    public void unpaidRechargeLeavesTheBalanceAndAPaidOneAddsToIt() {
        login("alice");
        RechargeMyActivity a = Robolectric.buildActivity(RechargeMyActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_money)).setText("50");
        // The first press runs with the payment flag off, so the toast and the unchanged "500.00"
        // show nothing was credited.
        a.findViewById(R.id.btn_pay).performClick();
        waitUntil(() -> "此处无法支付，余额未变".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("500.00", Json.str(store().user("1"), "user_money"));

        // The paid flag is process-wide, and the `finally` puts it back so later tests start
        // unpaid even if the wait fails.
        PaymentTestAccess.setPaid(true);
        try {
            a.findViewById(R.id.btn_pay).performClick();
            waitUntil(a::isFinishing);
        } finally {
            PaymentTestAccess.setPaid(false);
        }
        // The balance grows from 500.00 to 550.00, exactly the 50 entered.
        assertEquals("550.00", Json.str(store().user("1"), "user_money"));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    }
}
