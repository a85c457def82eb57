package com.dorromex.jjfans.ui.shop.shopcommod;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.shop.shopdetails.SPProductDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PackageCommodityTest extends ServerTestCase {

    private SPProductDetailActivity detail;

    /** The sheet as the product page's button opens it. */
    private PackageCommodity openFrom(String goodsId, int button) {
        login("alice");
        detail = Robolectric.buildActivity(SPProductDetailActivity.class, new Intent().putExtra("goodsID", goodsId)).setup().get();
        waitUntil(() -> ((TextView) detail.findViewById(R.id.details_name_txtv)).getText().length() > 0);
        detail.findViewById(button).performClick();
        Intent sheet = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(PackageCommodity.class, sheet).setup().get();
    }

    private static void pick(PackageCommodity sheet, int group, int option) {
        RecyclerView groups = sheet.findViewById(R.id.lv);
        RecyclerView options = groups.getChildAt(group).findViewById(R.id.m_gv);
        options.getChildAt(option).performClick();
    }

    @Test
    public void specsSetThePriceAndAddToCartRaisesTheCartCount() {
        PackageCommodity sheet = openFrom("3", R.id.product_cart_btn);
        TextView price = sheet.findViewById(R.id.m_price);
        assertEquals("RMB¥18.00", price.getText().toString());
        pick(sheet, 0, 1);
        assertEquals("RMB¥19.00", price.getText().toString());
        pick(sheet, 1, 1);
        assertEquals("RMB¥34.00", price.getText().toString());
        assertEquals("JP￥580", ((TextView) sheet.findViewById(R.id.m_jp_price)).getText().toString());
        click(sheet.findViewById(R.id.cart_plus_btn));
        click(sheet.findViewById(R.id.m_close));
        waitUntil(sheet::isFinishing);
        JsonObject line = store().find("carts", "goods_id", "3");
        assertEquals("202,212", line.get("goods_spec").getAsString());
        assertEquals(2, line.get("goods_num").getAsInt());
        final TextView badge = detail.findViewById(R.id.productcart_count);
        waitUntil(() -> badge.getText().toString().equals("2"));
    }

    @Test
    public void buyNowAddsThenOpensTheShopTabWithTheCart() {
        PackageCommodity sheet = openFrom("3", R.id.m_purchase);
        sheet.findViewById(R.id.m_close).performClick();
        waitUntil(sheet::isFinishing);
        assertTrue(store().find("carts", "goods_id", "3") != null);
        Intent main = shadowOf(sheet).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("index", 0));
    }

    @Test
    public void aSingleSpecGoodsAddedUntouchedGetsTheOptionShown() {
        PackageCommodity sheet = openFrom("2", R.id.product_cart_btn);
        click(sheet.findViewById(R.id.m_close));
        waitUntil(sheet::isFinishing);
        assertEquals("101", store().find("carts", "goods_id", "2").get("goods_spec").getAsString());
    }
}
