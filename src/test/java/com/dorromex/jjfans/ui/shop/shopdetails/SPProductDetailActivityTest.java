/*
 * Exercises the product detail screen against the server's store. The tests cover the fields
 * filled for product 1, the image gallery, and favouriting as a visitor and as a logged-in user.
 * They also cover the related-goods lists, the recent-order ticker and comment pictures. The
 * screen fills itself after setup returns, so checks poll for text or list sizes. Some tests edit
 * the store (recent orders, orders, comments) before opening the screen, so its first requests see
 * the change. Product 999 serves as one the store does not hold.
 */
package com.dorromex.jjfans.ui.shop.shopdetails;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.ui.mine.mycollect.SPCollectListActivity;
import com.dorromex.jjfans.ui.shop.order.ShopLookBigImgActivity;
import com.dorromex.jjfans.view.bannerview.ImageCycleViewTwo;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SPProductDetailActivityTest extends ServerTestCase {

    /**
     * The name extra differs from the stored name. Waiting for the stored name therefore proves
     * the loaded detail, not the extra, is on screen.
     */
    private SPProductDetailActivity open(String goodsId) {
        return Robolectric.buildActivity(SPProductDetailActivity.class,
                new Intent().putExtra("goodsID", goodsId).putExtra("name", "资生堂洗面奶·洁面")).setup().get();
    }

    /**
     * Takes any Activity, so the collect list screen and the detail screen can share it.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProductAndOpensItsGallery() {
        login("alice");
        final SPProductDetailActivity a = open("1");
        waitUntil(() -> text(a, R.id.details_name_txtv).equals("资生堂洗面奶"));
        assertEquals("RMB¥68.00", text(a, R.id.details_now_price_txtv));
        assertEquals("RMB¥1200", text(a, R.id.details_orignal_price_txtv));
        assertEquals("¥88.00", text(a, R.id.m_yuanjia));
        assertEquals("未收藏", text(a, R.id.product_like_txtv));
        // The two related-goods lists and the coupon text arrive separately, so all three are
        // awaited before their counts are read.
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.m_grid_recyclerview)).getAdapter() != null
                && ((RecyclerView) a.findViewById(R.id.m_groom_recyclerview)).getAdapter() != null
                && text(a, R.id.m_text_yhj).equals("洗面奶立减5元"));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.m_grid_recyclerview)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.m_groom_recyclerview)).getAdapter().getItemCount());
        // For this user the cart badge is expected to be hidden, not showing a count.
        assertEquals(View.GONE, a.findViewById(R.id.productcart_count).getVisibility());

        // The ViewPager is the cycle view's first child. Tapping page 1 must open the big-image
        // screen at position 1 with the full list of image URLs.
        ViewPager gallery = (ViewPager) ((ImageCycleViewTwo) a.findViewById(R.id.study_imageCycleView)).getChildAt(0);
        assertEquals(2, gallery.getAdapter().getCount());
        gallery.setCurrentItem(1);
        gallery.getChildAt(1).performClick();
        Intent big = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopLookBigImgActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getIntExtra("position", -1));
        assertEquals("http://mall.example/Uploads/goods/1b.jpg", big.getStringArrayListExtra("imgBeen").get(1));
    }

    @Test
    public void aVisitorIsSentToLoginToFavourite() {
        // No login here. A favourite tap finishes the screen and starts login, and the label stays
        // unfavourited.
        final SPProductDetailActivity a = open("1");
        waitUntil(() -> text(a, R.id.details_name_txtv).equals("资生堂洗面奶"));
        a.findViewById(R.id.product_like_imgv).performClick();
        waitUntil(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("未收藏", text(a, R.id.product_like_txtv));
    }

    @Test
    public void favouritesAndUnfavouritesTheProduct() {
        login("alice");
        final SPProductDetailActivity a = open("1");
        waitUntil(() -> text(a, R.id.details_name_txtv).equals("资生堂洗面奶"));
        a.findViewById(R.id.product_like_imgv).performClick();
        // The label change and the new row in the store's collects both mark the favourite as
        // saved.
        waitUntil(() -> text(a, R.id.product_like_txtv).equals("已收藏"));
        assertNotNull(store().find("collects", "goods_id", "1"));

        SPCollectListActivity list = Robolectric.buildActivity(SPCollectListActivity.class).setup().get();
        final android.widget.ListView rows = list.findViewById(R.id.product_listv);
        // The collect list screen reads the same store, so the new favourite appears among its two
        // rows.
        waitUntil(() -> rows.getAdapter().getCount() == 2);

        // A second tap removes the favourite again, both on the label and in the store.
        a.findViewById(R.id.product_like_imgv).performClick();
        waitUntil(() -> text(a, R.id.product_like_txtv).equals("未收藏"));
        assertNull(store().find("collects", "goods_id", "1"));
    }

    @Test
    public void theFavouriteAndSpecTapsWaitForTheDetail() {
        login("alice");
        final SPProductDetailActivity a = open("999");
        waitUntil(() -> ShadowToast.showedToast("商品不存在"));
        // With no detail loaded, the favourite tap starts nothing and writes nothing.
        a.findViewById(R.id.product_like_imgv).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(store().find("collects", "goods_id", "999"));
        click(a.findViewById(R.id.product_spec_aview));
        // The spec tap only shows a toast, which is checked straight after the click.
        assertEquals("暂无票价信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void relatedGoodsOpenTheirPagesWithoutTheMainScreen() {
        final SPProductDetailActivity a = open("1");
        final RecyclerView sameBrand = a.findViewById(R.id.m_groom_recyclerview);
        final RecyclerView sameKind = a.findViewById(R.id.m_grid_recyclerview);
        // Both related lists point at product 5. Rows exist only after layout, so the child counts
        // are polled before tapping.
        waitUntil(() -> sameBrand.getChildCount() == 1 && sameKind.getChildCount() == 2);
        sameBrand.getChildAt(0).performClick();
        assertEquals("5", shadowOf(a).getNextStartedActivity().getStringExtra("goodsID"));
        sameKind.getChildAt(1).performClick();
        assertEquals("5", shadowOf(a).getNextStartedActivity().getStringExtra("goodsID"));
    }

    @Test
    public void theRecentOrderTickerShowsAShortListOnce() {
        // Keeps only the first recent order and empties the orders collection, leaving the ticker
        // a single entry to show.
        JsonArray recent = store().list("recent_orders");
        while (recent.size() > 1) recent.remove(1);
        while (store().list("orders").size() > 0) store().list("orders").remove(0);
        final SPProductDetailActivity a = open("1");
        waitUntil(() -> text(a, R.id.m_tv_home).startsWith("最新订单来自上海"));
        // Lets 3.5 seconds pass after the first text appears. Any change of ticker text within
        // that window fails the next check.
        final long nextTick = System.currentTimeMillis() + 3500;
        waitUntil(() -> System.currentTimeMillis() > nextTick);
        assertTrue(text(a, R.id.m_tv_home).startsWith("最新订单来自上海"));
    }

    @Test
    public void commentPicturesShowOnlyForCommentsWithPictures() {
        // Adds one comment with no images and one with five. Together with the product's existing
        // comment, that makes three rows.
        JsonArray five = new JsonArray();
        for (int i = 1; i <= 5; i++) five.add("Uploads/comment/" + i + ".jpg");
        JsonArray comments = store().find("products", "goods_id", "1").getAsJsonArray("comments");
        comments.add(Json.obj("nickname", "carol", "head_pic", "", "content", "没拍照", "collect_number", 0, "point_number", 0, "img", new JsonArray()));
        comments.add(Json.obj("nickname", "dave", "head_pic", "", "content", "五张图", "collect_number", 0, "point_number", 0, "img", five));
        final SPProductDetailActivity a = open("1");
        final RecyclerView rows = a.findViewById(R.id.m_sun_recyclerview);
        waitUntil(() -> rows.getChildCount() == 3);
        // The row with an empty image array hides its whole image strip. In the five-image row,
        // m_image4 gets a drawable.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.m_image_ll).getVisibility());
        assertNotNull(((ImageView) rows.getChildAt(2).findViewById(R.id.m_image4)).getDrawable());
    }
}
