/*
 * Exercises the withdrawal form. A request above the balance is refused and leaves the balance
 * untouched. An affordable request lowers the balance and records a withdrawal row. A request sent
 * to a server address with no listener reports a network error and charges nothing.
 */
package com.dorromex.jjfans.ui.shop;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DrawCashActivityTest extends ServerTestCase {

    @Test
    public void withdrawalIsCheckedAgainstTheBalance() {
        login("alice");
        DrawCashActivity a = Robolectric.buildActivity(DrawCashActivity.class).setup().get();
        a.mAccountnumber.setText("6225000000000001");
        a.mRealname.setText("爱丽丝");
        a.mPrice.setText("600");
        a.findViewById(R.id.m_next).performClick();
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Alice starts with 500.00, so asking for 600 must fail with the insufficient-balance
        // toast and leave the stored money unchanged.
        assertEquals("500.00", Json.str(store().user("1"), "user_money"));

        a.mPrice.setText("100");
        a.findViewById(R.id.m_next).performClick();
        waitUntil(a::isFinishing);
        assertEquals("提现申请提交成功", ShadowToast.getTextOfLatestToast());
        // 500.00 minus the accepted 100 leaves 400.00.
        assertEquals("400.00", Json.str(store().user("1"), "user_money"));
        assertEquals("爱丽丝", Json.str(store().list("withdrawals").get(0).getAsJsonObject(), "account_name"));

        DrawCashActivity back = Robolectric.buildActivity(DrawCashActivity.class).setup().get();
        click(back.findViewById(R.id.iv_back));
        assertTrue(back.isFinishing());
    }

    @Test
    public void aWithdrawalThatGetsNoAnswerSaysTheNetworkFailed() throws Exception {
        login("alice");
        DrawCashActivity a = Robolectric.buildActivity(DrawCashActivity.class).setup().get();
        a.mAccountnumber.setText("6225000000000001");
        a.mRealname.setText("爱丽丝");
        a.mPrice.setText("100");
        int closed;
        // Binding port 0 gets a free port from the system, and closing the socket at once leaves
        // that port with no listener, so the request is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // Later requests take their server address from this property, so the next submit goes to
        // the closed port.
        System.setProperty("jjfans.server", "http://127.0.0.1:" + closed);
        a.findViewById(R.id.m_next).performClick();
        waitUntil(() -> "网络连接异常,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("500.00", Json.str(store().user("1"), "user_money"));
    }
}
