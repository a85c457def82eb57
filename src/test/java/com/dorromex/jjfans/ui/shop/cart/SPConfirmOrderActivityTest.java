/*
 * Tests the order-confirm screen and provides helpers that the address tests reuse. open() starts
 * the screen with fixed amounts, fee() reads the amount to pay, and subScreen() plays a screen
 * started for a result and feeds its result back. The main test walks through every option, taking
 * the amount from 153.00 through shipping, coupon and points down to 124.80. It then submits and
 * checks the stored order, the used coupon, the emptied cart and the payment intent. The other
 * test checks that a reused goods-list row clears the spec of the goods it showed before.
 */
package com.dorromex.jjfans.ui.shop.cart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.shop.pay.SPPayListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SPConfirmOrderActivityTest extends ServerTestCase {

    /** Runs the sub-screen the confirm screen started for a result, lets act work on it, and hands its result back. */
    public static <T extends Activity> T subScreen(Activity confirm, Class<T> type, java.util.function.Consumer<T> act) {
        // Takes the latest pending start-for-result, so the caller must click the entry that
        // starts the sub-screen just before calling this.
        ShadowActivity.IntentForResult started = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // The sub-screen is built from the intent the parent sent, so it sees the same extras.
        T sub = Robolectric.buildActivity(type, started.intent).setup().get();
        act.accept(sub);
        // Hands the sub-screen's result code and intent to the parent as its activity result,
        // which is how the parent learns the choice.
        shadowOf(confirm).receiveResult(started.intent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        return sub;
    }

    public static SPConfirmOrderActivity open() {
        // Freight of 15.00 plus goods of 138.00 gives the 153.00 that the tests wait for.
        return Robolectric.buildActivity(SPConfirmOrderActivity.class, new Intent()
                .putExtra("yunfei", "15.00").putExtra("jpy", "2400.00").putExtra("rmb", "138.00")).setup().get();
    }

    public static String fee(Activity a) {
        return ((TextView) a.findViewById(R.id.fee_amount_txtv)).getText().toString();
    }

    @Test
    public void optionsChangeTheFeesAndSubmitOpensPayment() {
        login("alice");
        store().add("carts", Json.obj("cart_id", "501", "user_id", "1", "goods_id", "5", "goods_spec", "", "goods_num", 1, "selected", 1));
        SPConfirmOrderActivity a = open();
        waitUntil(() -> fee(a).equals("实付款:¥153.00"));
        // The default consignee is shown without choosing an address.
        assertEquals("Alice", ((TextView) a.findViewById(R.id.order_consignee_txtv)).getText().toString());

        click(a.findViewById(R.id.order_product_flayout));
        // Opening the goods list must not end the confirm screen.
        assertFalse(a.isFinishing());
        SPProductShowListActivity goods = Robolectric.buildActivity(SPProductShowListActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ListView) goods.findViewById(R.id.product_listv)).getAdapter().getCount());

        click(a.findViewById(R.id.order_deliver_aview));
        subScreen(a, SPChooseLogisticActivity.class, l -> {
            ListView lv = l.findViewById(R.id.order_choose_logistic_listv);
            // Choosing the logistics at position 1 lowers the amount by 7.00, from 153.00 to
            // 146.00.
            lv.performItemClick(null, 1, 1);
        });
        waitUntil(() -> fee(a).equals("实付款:¥146.00"));

        click(a.findViewById(R.id.order_coupon_aview));
        subScreen(a, SPAvailableCouponActivity.class, c -> {
            ((EditText) c.findViewById(R.id.coupon_edtv)).setText("JJ2024");
            click(c.findViewById(R.id.coupon_check_btn));
            // Checking the code shows the coupon's name as a toast before the coupon is used.
            waitUntil(() -> "会员券".equals(ShadowToast.getTextOfLatestToast()));
            click(c.findViewById(R.id.coupon_use_btn));
        });
        // The coupon takes 20.00 off, from 146.00 to 126.00.
        waitUntil(() -> fee(a).equals("实付款:¥126.00"));

        ((CheckBox) a.findViewById(R.id.cb_integral)).setChecked(true);
        // Paying part with points takes off another 1.20, from 126.00 to 124.80.
        waitUntil(() -> fee(a).equals("实付款:¥124.80"));

        click(a.findViewById(R.id.order_invoce_aview));
        subScreen(a, SPTextFieldViewActivity.class, t -> {
            ((EditText) t.findViewById(R.id.value_edtv)).setText("办公用品");
            click(t.findViewById(R.id.ok_btn));
        });
        ((EditText) a.findViewById(R.id.edit_remark)).setText("请放门口");
        click(a.findViewById(R.id.pay_btn));
        waitUntil(a::isFinishing);

        // Index 3 is the new order, after Alice's three stored ones.
        JsonObject order = store().where("orders", "user_id", "1").get(3).getAsJsonObject();
        assertEquals("圆通快递", Json.str(order, "shipping_name"));
        assertEquals("办公用品", Json.str(order, "invoice_title"));
        assertEquals("请放门口", Json.str(order, "user_note"));
        // Submitting marks the applied coupon as used on the server.
        assertEquals(1, (int) Json.num(store().find("coupons", "coupon_id", "2"), "used"));
        // Submitting also empties Alice's cart on the server.
        assertEquals(0, store().where("carts", "user_id", "1").size());
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(SPPayListActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the final 124.80 and the new order's id.
        assertEquals("124.80", pay.getStringExtra("order_amount"));
        assertEquals(Json.str(order, "order_id"), pay.getStringExtra("order_id"));
    }

    @Test
    public void goodsListRowShowsNoSpecOfTheGoodsItShowedBefore() {
        login("alice");
        store().add("carts", Json.obj("cart_id", "501", "user_id", "1", "goods_id", "2", "goods_spec", "102", "goods_num", 1, "selected", 1));
        store().add("carts", Json.obj("cart_id", "502", "user_id", "1", "goods_id", "5", "goods_spec", "", "goods_num", 1, "selected", 1));
        SPConfirmOrderActivity a = open();
        // Waits until both goods have loaded, so the list screen receives both.
        waitUntil(() -> ((TextView) a.findViewById(R.id.order_product_count_txtv)).getText().toString().equals("共2件商品"));
        click(a.findViewById(R.id.order_product_flayout));
        ListView list = Robolectric.buildActivity(SPProductShowListActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get().findViewById(R.id.product_listv);
        // Row 0 is the goods with a size spec, whose label is shown.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("尺码:M", ((TextView) row.findViewById(R.id.product_spec_txtv)).getText().toString());
        // Rebinding the same row for the goods without a spec must blank the text rather than keep
        // the earlier spec.
        list.getAdapter().getView(1, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.product_spec_txtv)).getText().toString());
    }
}
