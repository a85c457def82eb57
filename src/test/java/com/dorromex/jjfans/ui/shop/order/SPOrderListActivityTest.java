/*
 * Tests the order list against the stub server. A helper seeds ten extra orders for Alice and
 * scrolls to the last row, so an idle scroll event starts load-more. The tests check that the next
 * page brings the total to 13, that recycled rows hide buttons the order does not use, and that
 * the status tabs filter the list. They also check that a page which failed to load is fetched on
 * the next load-more instead of skipped. Another test plays each row action behind its confirm
 * dialog (cancel, confirm receipt, delete) plus buy-again, and checks the stored orders and cart.
 */
package com.dorromex.jjfans.ui.shop.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.shop.pay.SPPayListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SPOrderListActivityTest extends ServerTestCase {

    private static View row(ListView list, int position) {
        // Binds a fresh row for the position, so the check does not depend on which rows are on
        // screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** Alice with ten orders awaiting review, the list scrolled to its last row. */
    private SPOrderListActivity tenOrdersToTheLastRow() {
        login("alice");
        for (int i = 0; i < 10; i++) {
            // Each seeded order awaits review, has its own id and serial and an add time one
            // second earlier than the one before, and reuses order 1's goods list.
            store().add("orders", Json.obj("order_id", String.valueOf(600 + i), "order_sn", "SN" + i, "user_id", "1",
                    "status", "WAITCCOMMENT", "add_time", 1513000000 - i, "order_amount", "153.00", "shipping_name", "顺丰速运",
                    "goods_list", store().find("orders", "order_id", "1").get("goods_list")));
        }
        SPOrderListActivity a = Robolectric.buildActivity(SPOrderListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.order_listv);
        // The first page holds ten of the thirteen orders.
        waitUntil(() -> list.getAdapter().getCount() == 10);
        // Selecting the last row lets the scroll listener see the end of the list when the idle
        // event arrives.
        list.setSelection(9);
        waitUntil(() -> list.getLastVisiblePosition() == 9);
        return a;
    }

    @Test
    public void tabsPagesAndOpensOrders() {
        SPOrderListActivity a = tenOrdersToTheLastRow();
        ListView list = a.findViewById(R.id.order_listv);
        // Sends an idle state to the list's scroll listener directly, as a finished scroll would,
        // to start load-more.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> list.getAdapter().getCount() == 13);

        View recycled = row(list, 0);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.button_left).getVisibility());
        // Rebinding row 0's view for position 3 must hide both buttons instead of keeping row 0's
        // visible left button.
        list.getAdapter().getView(3, recycled, list);
        assertEquals(View.INVISIBLE, recycled.findViewById(R.id.button_left).getVisibility());
        assertEquals(View.INVISIBLE, recycled.findViewById(R.id.button_right).getVisibility());

        // Each tab reloads the list with its own filter: ten orders awaiting review here, then one
        // order awaiting receipt (order 2).
        a.findViewById(R.id.m_shaidan).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 10);
        a.findViewById(R.id.m_receipt).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // Tapping a row opens the detail screen with the order id as a string extra.
        row(list, 0).findViewById(R.id.m_ll).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDeteiledActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("order_id"));

        a.findViewById(R.id.m_unpay).performClick();
        waitUntil(() -> ((TextView) row(list, 0).findViewById(R.id.order_status)).getText().toString().equals("待付款"));
        // The right button of the unpaid order opens payment with its amount and id.
        row(list, 0).findViewById(R.id.button_right).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(SPPayListActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("153.00", pay.getStringExtra("order_amount"));
        assertEquals("1", pay.getStringExtra("order_id"));
    }

    @Test
    public void cancelsConfirmsDeletesAndBuysAgainAfterTheirDialogs() {
        login("alice");
        SPOrderListActivity a = Robolectric.buildActivity(SPOrderListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.order_listv);
        waitUntil(() -> list.getAdapter().getCount() == 3);

        // Row 0 is order 1, and its left button cancels it once the dialog is confirmed.
        row(list, 0).findViewById(R.id.button_left).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("CANCEL", Json.str(store().find("orders", "order_id", "1"), "status"));

        // Row 1 is order 2. Its left button opens tracking with an int order id, and its right
        // button confirms receipt, which moves the order to awaiting review.
        row(list, 1).findViewById(R.id.button_left).performClick();
        Intent logistics = shadowOf(a).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals(2, logistics.getIntExtra("order_id", 0));
        row(list, 1).findViewById(R.id.button_right).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("WAITCCOMMENT", Json.str(store().find("orders", "order_id", "2"), "status"));

        // Row 2's left button deletes order 3 from both the store and the list.
        row(list, 2).findViewById(R.id.button_left).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertNull(store().find("orders", "order_id", "3"));

        // Row 0's right button now buys again: the order's goods go back into the cart, and the
        // main screen opens at index 3, the shop tab.
        row(list, 0).findViewById(R.id.button_right).performClick();
        waitUntil(a::isFinishing);
        assertEquals("5", Json.str(store().where("carts", "user_id", "1").get(0).getAsJsonObject(), "goods_id"));
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("index", 0));
    }

    @Test
    public void aFailedPageComesOnTheNextLoadMore() {
        SPOrderListActivity a = tenOrdersToTheLastRow();
        ListView list = a.findViewById(R.id.order_listv);

        String server = System.getProperty("jjfans.server");
        // A path the server does not serve makes the next page request fail.
        System.setProperty("jjfans.server", server + "/gone");
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The failure toast shows that the load attempt has ended.
        waitUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("jjfans.server", server);
        // With the address restored, another idle event must load the same page, bringing the
        // count to 13 rather than skipping it.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> list.getAdapter().getCount() == 13);
    }
}
