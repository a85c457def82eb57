/*
 * Tests the address book against the stub server. It adds an address through the region picker,
 * makes it the default, edits and deletes another address, and picks an address from the
 * order-confirm screen. Sub-screens started for a result are driven through subScreen from
 * SPConfirmOrderActivityTest, which runs each one and hands its result back, so the list refreshes
 * or the consignee changes.
 */
package com.dorromex.jjfans.ui.shop.address;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.shop.cart.SPConfirmOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Json;

import static com.dorromex.jjfans.ui.shop.cart.SPConfirmOrderActivityTest.fee;
import static com.dorromex.jjfans.ui.shop.cart.SPConfirmOrderActivityTest.open;
import static com.dorromex.jjfans.ui.shop.cart.SPConfirmOrderActivityTest.subScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SPConsigneeAddressListActivityTest extends ServerTestCase {

    /**
     * Binds a fresh row view for the position and reads its consignee, so the check does not
     * depend on which rows are laid out.
     */
    private static String consignee(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.address_consignee_txtv)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void addsWithTheRegionPickerSetsDefaultEditsAndDeletes() {
        login("alice");
        SPConsigneeAddressListActivity l = Robolectric.buildActivity(SPConsigneeAddressListActivity.class).setup().get();
        ListView list = l.findViewById(R.id.address_listv);
        // Alice starts with one stored address.
        waitUntil(() -> list.getAdapter().getCount() == 1);

        l.findViewById(R.id.btnRight).performClick();
        subScreen(l, AddAdressActivity.class, a -> {
            // A new address has no delete button.
            assertEquals(View.GONE, a.findViewById(R.id.m_del_address).getVisibility());
            type(a, R.id.consignee_name_edtv, "李雷");
            type(a, R.id.consignee_mobile_edtv, "13900000002");
            type(a, R.id.consignee_address_edtv, "解放路2号");
            type(a, R.id.consignee_zipcode_title_txtv, "276000");
            click(a.findViewById(R.id.consignee_address_city));
            // Accepting the picker's default selection fills the region line.
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
            assertEquals("山东省临沂市河东区", ((TextView) a.findViewById(R.id.consignee_address_city)).getText().toString());
            click(a.findViewById(R.id.btnRight));
            waitUntil(a::isFinishing);
        });
        // The saved result makes the list reload with the new address.
        waitUntil(() -> list.getAdapter().getCount() == 2);

        // Row 1 is the new address; making it the default moves it to the top and clears the flag
        // on address 1.
        list.getAdapter().getView(1, null, list).findViewById(R.id.address_setdefault_btn).performClick();
        waitUntil(() -> consignee(list, 0).equals("李雷"));
        assertEquals("0", Json.str(store().find("addresses", "address_id", "1"), "is_default"));

        // After the reorder, row 1 holds address 1, so the edit and the later delete both act on
        // it.
        list.getAdapter().getView(1, null, list).findViewById(R.id.address_edit_txtv).performClick();
        subScreen(l, SPConsigneeAddressEditActivity.class, e -> {
            type(e, R.id.consignee_mobile_edtv, "13800000009");
            click(e.findViewById(R.id.submit_btn));
            waitUntil(e::isFinishing);
        });
        assertEquals("13800000009", Json.str(store().find("addresses", "address_id", "1"), "mobile"));

        // Clicking the row itself opens the add screen in edit mode, where the delete button is
        // present.
        list.performItemClick(null, 1, 1);
        subScreen(l, AddAdressActivity.class, a -> {
            click(a.findViewById(R.id.m_del_address));
            // Deletion only happens after the confirm dialog is accepted.
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
            waitUntil(a::isFinishing);
        });
        assertNull(store().find("addresses", "address_id", "1"));
        waitUntil(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void confirmScreenTakesTheChosenAddress() {
        login("alice");
        store().add("addresses", Json.obj("address_id", "700", "user_id", "1", "consignee", "韩梅梅", "mobile", "13900000003",
                "address", "中山路3号", "zipcode", "200001", "add_site", "上海市上海市静安区", "is_default", "0"));
        store().add("carts", Json.obj("cart_id", "501", "user_id", "1", "goods_id", "5", "goods_spec", "", "goods_num", 1, "selected", 1));
        SPConfirmOrderActivity c = open();
        // Goods at 138.00 plus 15.00 freight from open() gives 153.00, which shows the order data
        // has loaded.
        waitUntil(() -> fee(c).equals("实付款:¥153.00"));
        click(c.findViewById(R.id.order_confirm_consignee_layout));
        subScreen(c, SPConsigneeAddressListActivity.class, l -> {
            ListView list = l.findViewById(R.id.address_listv);
            waitUntil(() -> list.getAdapter().getCount() == 2);
            // Position 1 with id 700 is the address added above, and choosing it becomes the
            // list's result.
            list.performItemClick(null, 1, 700);
        });
        assertEquals("韩梅梅", ((TextView) c.findViewById(R.id.order_consignee_txtv)).getText().toString());
        click(c.findViewById(R.id.pay_btn));
        waitUntil(c::isFinishing);
        // Index 3 is the order created here, after the three orders already stored for Alice.
        assertEquals("韩梅梅", Json.str(store().where("orders", "user_id", "1").get(3).getAsJsonObject(), "consignee"));
    }
}
