/*
 * Checks the favourites list: alice's one favourite is listed and opens its product page with the
 * goods id, while bob, with none, sees the empty view and its text.
 */
package com.dorromex.jjfans.ui.mine.mycollect;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.shop.shopdetails.SPProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SPCollectListActivityTest extends ServerTestCase {

    @Test
    public void listsTheFavouritesAndOpensOne() {
        login("alice");
        // `visible()` attaches the window so the `ListView` lays out rows; `getChildCount()`
        // counts only laid-out children.
        SPCollectListActivity a = Robolectric.buildActivity(SPCollectListActivity.class).setup().visible().get();
        final ListView rows = a.findViewById(R.id.product_listv);
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("明治巧克力", ((TextView) rows.getChildAt(0).findViewById(R.id.collect_name_txtv)).getText().toString());
        // The item click, at position 0 with id 0, must start the product detail screen, recorded
        // as an intent with `goodsID` "3".
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(SPProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("goodsID"));
    }

    @Test
    public void showsTheEmptyViewWithoutFavourites() {
        login("bob");
        // This test only reads the empty view's visibility and text, so no layout and no
        // `visible()` are needed.
        SPCollectListActivity a = Robolectric.buildActivity(SPCollectListActivity.class).setup().get();
        final View empty = a.findViewById(R.id.layout_no_data);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无收藏", ((TextView) a.findViewById(R.id.tv_no_data)).getText().toString());
    }
}
