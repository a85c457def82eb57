/*
 * Tests the detail screen for order 2 and the courier tracking screen it opens. The detail shows
 * the courier status, a four-item list, the receiver and the address. The tracking screen shows
 * the waybill, courier name, status and two entries. An order without tracking shows the no-data
 * layout instead.
 */
package com.dorromex.jjfans.ui.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrderDeteiledActivityTest extends ServerTestCase {

    /**
     * Returns an empty string when the view is absent, so polling can run before the layout is
     * filled.
     */
    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    @Test
    public void showsTheOrderAndItsCourierTracking() {
        login("alice");
        OrderDeteiledActivity a = Robolectric.buildActivity(OrderDeteiledActivity.class,
                new Intent().putExtra("order_id", "2").putExtra("name", "圆通快递")).setup().get();
        // The status text appearing means the tracking reply has been applied to the screen.
        waitUntil(() -> text(a, R.id.m_receiver).equals("派件中"));
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.m_RecyclerView)).getAdapter().getItemCount());
        assertEquals("Alice 13800000001", text(a, R.id.my_name));
        assertEquals("上海市上海市黄浦区人民路1号", text(a, R.id.my_address));

        a.findViewById(R.id.m_ll_wl).performClick();
        // The tracking screen is built from the intent the detail screen started, so it gets the
        // same order and courier extras.
        LogisticsActivity l = Robolectric.buildActivity(LogisticsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitUntil(() -> text(l, R.id.tv_no).equals("快递单号: YT1000001"));
        assertEquals("配送单位: 圆通快递", text(l, R.id.tv_name));
        assertEquals("派件中", text(l, R.id.tv_status));
        assertEquals(2, ((ListView) l.findViewById(R.id.order_listv)).getAdapter().getCount());

        // Order 1 is passed as an int extra and has no tracking, so the no-data layout must become
        // visible.
        LogisticsActivity none = Robolectric.buildActivity(LogisticsActivity.class, new Intent().putExtra("order_id", 1)).setup().get();
        waitUntil(() -> none.findViewById(R.id.layout_nodatas).getVisibility() == View.VISIBLE);
    }
}
