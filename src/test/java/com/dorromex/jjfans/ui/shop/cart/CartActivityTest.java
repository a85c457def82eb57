/*
 * Tests the shopping cart screen. Totals follow quantity changes and selection, deleting a row
 * removes its server row, and checkout passes the selected total to the confirm screen. Recreating
 * the activity must leave a single cart fragment that still loads.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CartActivityTest extends ServerTestCase {

    @Test
    public void changesSelectsDeletesAndChecksOut() {
        login("alice");
        store().add("carts", Json.obj("cart_id", "501", "user_id", "1", "goods_id", "5", "goods_spec", "", "goods_num", 1, "selected", 1));
        store().add("carts", Json.obj("cart_id", "502", "user_id", "1", "goods_id", "6", "goods_spec", "", "goods_num", 2, "selected", 1));
        CartActivity a = Robolectric.buildActivity(CartActivity.class).setup().get();
        ListView list = a.findViewById(R.id.shopcart_listv);
        TextView total = a.findViewById(R.id.totalfee_txtv);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Goods 5 costs 138.00 and goods 6 costs 58.00 each, so 138 + 2 × 58 = 254.00.
        assertEquals("合计:RMB¥254.00", total.getText().toString());

        View first = list.getAdapter().getView(0, null, list);
        assertEquals("RMB¥138.00", ((TextView) first.findViewById(R.id.m_rmb_price)).getText().toString());
        first.findViewById(R.id.cart_plus_btn).performClick();
        // One more of the first item adds 138.00, so 254 + 138 = 392.00, and its server quantity
        // becomes 2.
        waitUntil(() -> total.getText().toString().equals("合计:RMB¥392.00"));
        assertEquals(2, (int) Json.num(store().find("carts", "cart_id", "501"), "goods_num"));

        list.getAdapter().getView(1, null, list).findViewById(R.id.check_btn).performClick();
        // Unchecking the second item removes its 116.00 from the total: 392 − 116 = 276.00.
        waitUntil(() -> total.getText().toString().equals("合计:RMB¥276.00"));

        // Deleting the unchecked row drops it from both the list and the store.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertNull(store().find("carts", "cart_id", "502"));

        a.findViewById(R.id.buy_btn).performClick();
        Intent confirm = shadowOf(a).getNextStartedActivity();
        assertEquals(SPConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirm screen receives the selected total as the rmb extra.
        assertEquals("276.00", confirm.getStringExtra("rmb"));
    }

    @Test
    public void keepsOneCartAfterBeingRecreated() {
        login("alice");
        store().add("carts", Json.obj("cart_id", "501", "user_id", "1", "goods_id", "5", "goods_spec", "", "goods_num", 1, "selected", 1));
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class).setup();
        // Recreation restores saved fragments, so counting SPShopCartFragment instances shows
        // whether creation added another one on top.
        controller.recreate();
        CartActivity a = controller.get();
        int carts = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof SPShopCartFragment) carts++;
        }
        assertEquals(1, carts);
        waitUntil(() -> ((ListView) a.findViewById(R.id.shopcart_listv)).getAdapter().getCount() == 1);
    }
}
