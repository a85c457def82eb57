/*
 * Checks that each entry of the shop hub opens its own screen and that the back button finishes
 * the hub. The test runs without logging in.
 */
package com.dorromex.jjfans.ui.shop.myshop;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.mine.money.MyAccountActivity;
import com.dorromex.jjfans.ui.mine.mycollect.SPCollectListActivity;
import com.dorromex.jjfans.ui.shop.address.SPConsigneeAddressListActivity;
import com.dorromex.jjfans.ui.shop.cart.CartActivity;
import com.dorromex.jjfans.ui.shop.order.SPOrderListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyShopActivityTest extends ServerTestCase {

    @Test
    public void entriesOpenTheirScreens() {
        MyShopActivity a = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        // rows and screens are parallel arrays: clicking entry i must open screens[i].
        int[] rows = {R.id.ll_cart, R.id.ll_sign, R.id.ll_collect, R.id.ll_balance, R.id.ll_address};
        Class<?>[] screens = {CartActivity.class, SPOrderListActivity.class, SPCollectListActivity.class,
                MyAccountActivity.class, SPConsigneeAddressListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(a.findViewById(rows[i]));
            // Each click's intent is taken at once, so the next check sees only the next click's
            // intent.
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }
}
