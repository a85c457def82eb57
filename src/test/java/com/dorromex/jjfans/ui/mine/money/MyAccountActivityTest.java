/*
 * Checks that the account screen shows the balance from the stub store and asks for it again when
 * the user comes back. It changes the stored money between two visits to prove this.
 */
package com.dorromex.jjfans.ui.mine.money;

import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyAccountActivityTest extends ServerTestCase {

    @Test
    public void balanceIsShownAndFetchedAgainOnReturn() {
        login("alice");
        ActivityController<MyAccountActivity> controller = Robolectric.buildActivity(MyAccountActivity.class).setup();
        TextView cash = controller.get().findViewById(R.id.tv_cash);
        waitUntil(() -> "¥500.00".equals(cash.getText().toString()));

        store().user("1").addProperty("user_money", "420.00");
        // A full pause, stop, restart, start and resume cycle mimics leaving and returning. Only a
        // refetch on return can turn ¥500.00 into ¥420.00.
        controller.pause().stop().restart().start().resume();
        waitUntil(() -> "¥420.00".equals(cash.getText().toString()));
    }
}
