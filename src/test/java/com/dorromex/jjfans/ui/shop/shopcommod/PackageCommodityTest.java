/*
 * Tests the spec-picking sheet that the product detail screen opens. Each test loads a product,
 * taps the detail screen's button, and builds the sheet from the intent that button started. It
 * then picks options by clicking children of nested lists and checks the shown price. After
 * closing, it checks the cart line written to the server's store. The cart line's spec holds the
 * picked item ids joined by commas in group order, for example "202,212". The detail field
 * outlives openFrom so a test can later read the detail screen's cart badge.
 */
package com.dorromex.jjfans.ui.shop.shopcommod;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.shop.shopdetails.SPProductDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PackageCommodityTest extends ServerTestCase {

    /**
     * Set by openFrom. It is read after the sheet closes to check the badge the detail screen
     * shows.
     */
    private SPProductDetailActivity detail;

    /** The sheet as the product page's button opens it. */
    private PackageCommodity openFrom(String goodsId, int button) {
        login("alice");
        detail = Robolectric.buildActivity(SPProductDetailActivity.class, new Intent().putExtra("goodsID", goodsId)).setup().get();
        // A non-empty name means the product detail has loaded. The last test shows that a sheet
        // opened without loaded goods adds nothing.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.details_name_txtv)).getText().length() > 0);
        detail.findViewById(button).performClick();
        // The sheet is started as its own activity. Robolectric records the intent rather than
        // launching it, so it is built by hand below.
        Intent sheet = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(PackageCommodity.class, sheet).setup().get();
    }

    /**
     * Indices are child positions of the laid-out lists, so only rows that are currently attached
     * can be picked.
     */
    private static void pick(PackageCommodity sheet, int group, int option) {
        RecyclerView groups = sheet.findViewById(R.id.lv);
        RecyclerView options = groups.getChildAt(group).findViewById(R.id.m_gv);
        options.getChildAt(option).performClick();
    }

    @Test
    public void specsSetThePriceAndAddToCartRaisesTheCartCount() {
        PackageCommodity sheet = openFrom("3", R.id.product_cart_btn);
        TextView price = sheet.findViewById(R.id.m_price);
        // With no pick yet, the sheet shows 18.00 for product 3.
        assertEquals("RMB¥18.00", price.getText().toString());
        pick(sheet, 0, 1);
        // Option 1 of group 0 raises the price to 19.00. Adding option 1 of group 1 then gives
        // 34.00, and these two picks become "202,212" in the cart.
        assertEquals("RMB¥19.00", price.getText().toString());
        pick(sheet, 1, 1);
        assertEquals("RMB¥34.00", price.getText().toString());
        assertEquals("JP￥580", ((TextView) sheet.findViewById(R.id.m_jp_price)).getText().toString());
        // One tap on plus takes the quantity from 1 to 2, which the cart line's goods_num must
        // match.
        click(sheet.findViewById(R.id.cart_plus_btn));
        click(sheet.findViewById(R.id.m_close));
        waitUntil(sheet::isFinishing);
        JsonObject line = store().find("carts", "goods_id", "3");
        assertEquals("202,212", line.get("goods_spec").getAsString());
        assertEquals(2, line.get("goods_num").getAsInt());
        // The badge belongs to the detail screen and updates only after the sheet has added to the
        // cart, so it is polled.
        final TextView badge = detail.findViewById(R.id.productcart_count);
        waitUntil(() -> badge.getText().toString().equals("2"));
    }

    @Test
    public void buyNowAddsThenOpensTheShopTabWithTheCart() {
        // Opened from the purchase button, closing must both add the line and start the main
        // screen on tab index 3.
        PackageCommodity sheet = openFrom("3", R.id.m_purchase);
        sheet.findViewById(R.id.m_close).performClick();
        waitUntil(sheet::isFinishing);
        assertTrue(store().find("carts", "goods_id", "3") != null);
        Intent main = shadowOf(sheet).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check.
        assertEquals(3, main.getIntExtra("index", 0));
    }

    @Test
    public void aSingleSpecGoodsAddedUntouchedGetsTheOptionShown() {
        // Product 2 has a single spec option. Closing without touching anything must still send
        // that option's id, 101.
        PackageCommodity sheet = openFrom("2", R.id.product_cart_btn);
        click(sheet.findViewById(R.id.m_close));
        waitUntil(sheet::isFinishing);
        assertEquals("101", store().find("carts", "goods_id", "2").get("goods_spec").getAsString());
    }

    @Test
    public void aSingleSpecGoodsShowsTheShownOptionsPriceAndReturnsIt() {
        PackageCommodity sheet = openFrom("2", R.id.product_cart_btn);
        assertEquals("RMB¥95.00", ((TextView) sheet.findViewById(R.id.m_price)).getText().toString());
        // The close icon hands the shown option back as the sheet's result, with the label under
        // info and the item id under spec.
        click(sheet.findViewById(R.id.m_close_icon));
        Intent back = shadowOf(sheet).getResultIntent();
        assertEquals("S", back.getStringExtra("info"));
        assertEquals("101", back.getStringExtra("spec"));
    }

    @Test
    public void threeSpecGroupsSetThePriceAndAllGoToTheCart() {
        // Gives product 10 three groups of two options each, but prices only three of the eight
        // combinations. A price key joins the item ids with underscores in group order.
        JsonObject shirt = store().find("products", "goods_id", "10");
        JsonArray specs = new JsonArray();
        String[][] options = {{"颜色", "501", "白"}, {"颜色", "502", "黑"}, {"尺码", "511", "M"}, {"尺码", "512", "L"},
                {"款式", "521", "圆领"}, {"款式", "522", "V领"}};
        for (String[] o : options) specs.add(Json.obj("spec_name", o[0], "item_id", o[1], "item", o[2], "src", ""));
        shirt.add("specs", specs);
        JsonArray prices = new JsonArray();
        prices.add(Json.obj("key", "501_511_521", "price", "1500", "rmb_price", "80.00"));
        prices.add(Json.obj("key", "501_511_522", "price", "1600", "rmb_price", "85.00"));
        prices.add(Json.obj("key", "501_512_522", "price", "1700", "rmb_price", "90.00"));
        shirt.add("spec_prices", prices);

        PackageCommodity sheet = openFrom("10", R.id.product_cart_btn);
        TextView price = sheet.findViewById(R.id.m_price);
        // The first options form 501_511_521, priced 80.00. Option 1 of group 2 makes 501_511_522
        // (85.00), and then option 1 of group 1 makes 501_512_522 (90.00).
        assertEquals("RMB¥80.00", price.getText().toString());
        pick(sheet, 2, 1);
        assertEquals("RMB¥85.00", price.getText().toString());
        pick(sheet, 1, 1);
        assertEquals("RMB¥90.00", price.getText().toString());
        click(sheet.findViewById(R.id.m_close));
        waitUntil(sheet::isFinishing);
        assertEquals("501,512,522", store().find("carts", "goods_id", "10").get("goods_spec").getAsString());
    }

    @Test
    public void aPickSurvivesItsRowBeingBoundAgain() {
        PackageCommodity sheet = openFrom("3", R.id.product_cart_btn);
        pick(sheet, 0, 1);
        final RecyclerView groups = sheet.findViewById(R.id.lv);
        // Rebinding row 0 must keep the pick. If it were lost, the price would fall back to 18.00
        // and the cart spec would lose 202.
        groups.getAdapter().notifyItemChanged(0);
        // Waits for the layout pass so that the rebind has run before the price is read.
        waitUntil(() -> !groups.isLayoutRequested());
        assertEquals("RMB¥19.00", ((TextView) sheet.findViewById(R.id.m_price)).getText().toString());
        click(sheet.findViewById(R.id.m_close));
        waitUntil(sheet::isFinishing);
        assertEquals("202,211", store().find("carts", "goods_id", "3").get("goods_spec").getAsString());
    }

    @Test
    public void aClearedQuantityCountsAsOne() {
        PackageCommodity sheet = openFrom("3", R.id.product_cart_btn);
        EditText count = sheet.findViewById(R.id.cart_count_dtxtv);
        // An empty quantity field counts as 1. So plus gives 2, and clearing it again before
        // closing stores 1.
        count.setText("");
        click(sheet.findViewById(R.id.cart_plus_btn));
        assertEquals("2", count.getText().toString());
        count.setText("");
        click(sheet.findViewById(R.id.m_close));
        waitUntil(sheet::isFinishing);
        assertEquals(1, store().find("carts", "goods_id", "3").get("goods_num").getAsInt());
    }

    @Test
    public void aSheetOpenedBeforeTheGoodsLoadedAddsNothing() {
        login("alice");
        // Product 999 is absent from the store, and the toast shows the detail request has been
        // answered.
        detail = Robolectric.buildActivity(SPProductDetailActivity.class, new Intent().putExtra("goodsID", "999")).setup().get();
        waitUntil(() -> ShadowToast.showedToast("商品不存在"));
        detail.findViewById(R.id.product_cart_btn).performClick();
        PackageCommodity sheet = Robolectric.buildActivity(PackageCommodity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        click(sheet.findViewById(R.id.m_close));
        // Closing does nothing here: the sheet stays open and the carts collection stays empty.
        assertFalse(sheet.isFinishing());
        assertEquals(0, store().list("carts").size());
    }
}
