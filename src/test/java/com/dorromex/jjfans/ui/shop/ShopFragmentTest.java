package com.dorromex.jjfans.ui.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.shop.cart.CartActivity;
import com.dorromex.jjfans.ui.shop.shopdetails.SPProductDetailActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShopFragmentTest extends ServerTestCase {

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void showsTheShopTabAndPagesTheRecommendedGoods() {
        login("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.setFragmentShow(3);
        final RecyclerView list = ((PullLoadMoreRecyclerView) main.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
        final HomePlaneAdapter plane = (HomePlaneAdapter) list.getAdapter();
        waitUntil(() -> plane.mData.size() == 10);
        final EditText search = main.findViewById(R.id.searchkey_edtv);
        waitUntil(() -> search.getText().toString().equals("大家都在搜\"洗面奶\""));
        final RecyclerView classify = list.getChildAt(0).findViewById(R.id.m_classify);
        waitUntil(() -> classify.getAdapter() != null && classify.getAdapter().getItemCount() == 8);
        final View sale = list.getChildAt(1);
        waitUntil(() -> sale.getVisibility() == View.VISIBLE
                && ((RecyclerView) sale.findViewById(R.id.m_plane_recyclerView)).getAdapter().getItemCount() == 2);

        list.scrollBy(0, 100000);
        waitUntil(() -> plane.mData.size() == 12);

        list.scrollToPosition(2);
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        RecyclerView grid = ((HomePlaneAdapter.SaultViewHolder) list.findViewHolderForAdapterPosition(2)).mRecyclerView;
        waitUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.m_item).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SPProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("goodsID"));

        main.findViewById(R.id.img_shop).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
