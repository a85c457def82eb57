/*
 * Tests the shop tab of the main screen against the stub server. The first test covers the first
 * page of ten recommended goods, the search hint, the eight classify entries in the header row and
 * the sale strip in the second row, then paging by scrolling past the end. A second test breaks
 * the server address to check that a failed load-more hides its footer, and that neither a failure
 * nor a reload in flight makes the next load skip a page. A third counts the sale strip's
 * count-down threads through stack traces: one while the tab shows, none once the activity is
 * destroyed.
 */
package com.dorromex.jjfans.ui.shop;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShopFragmentTest extends ServerTestCase {

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void showsTheShopTabAndPagesTheRecommendedGoods() {
        login("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Index 3 selects the shop tab.
        main.setFragmentShow(3);
        final RecyclerView list = ((PullLoadMoreRecyclerView) main.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
        final HomePlaneAdapter plane = (HomePlaneAdapter) list.getAdapter();
        // The first page holds ten goods, while the header and sale rows are laid out as children
        // 0 and 1 of the list.
        waitUntil(() -> plane.mData.size() == 10);
        final EditText search = main.findViewById(R.id.searchkey_edtv);
        waitUntil(() -> search.getText().toString().equals("大家都在搜\"洗面奶\""));
        final RecyclerView classify = list.getChildAt(0).findViewById(R.id.m_classify);
        waitUntil(() -> classify.getAdapter() != null && classify.getAdapter().getItemCount() == 8);
        final View sale = list.getChildAt(1);
        waitUntil(() -> sale.getVisibility() == View.VISIBLE
                && ((RecyclerView) sale.findViewById(R.id.m_plane_recyclerView)).getAdapter().getItemCount() == 2);

        // Scrolling far past the end triggers load-more, and the next page adds two goods: 10 + 2
        // = 12.
        list.scrollBy(0, 100000);
        waitUntil(() -> plane.mData.size() == 12);

        list.scrollToPosition(2);
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        // Adapter position 2 is a SaultViewHolder with its own grid of goods, and its first cell
        // opens the detail screen for goods 1.
        RecyclerView grid = ((HomePlaneAdapter.SaultViewHolder) list.findViewHolderForAdapterPosition(2)).mRecyclerView;
        waitUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.m_item).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SPProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("goodsID"));

        main.findViewById(R.id.img_shop).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void loadMoreEndsItsFooterOnFailureAndSkipsNoPage() {
        login("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.setFragmentShow(3);
        PullLoadMoreRecyclerView pull = main.findViewById(R.id.pullLoadMoreRecyclerView);
        final RecyclerView list = pull.getRecyclerView();
        final HomePlaneAdapter plane = (HomePlaneAdapter) list.getAdapter();
        waitUntil(() -> plane.mData.size() == 10);

        String server = System.getProperty("jjfans.server");
        System.setProperty("jjfans.server", server + "/gone");
        list.scrollBy(0, 100000);
        // Child 1 of the pull-to-load view is the load-more footer, which is visible as soon as
        // the load starts.
        View footer = pull.getChildAt(1);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // The failed request must hide the footer again.
        waitUntil(() -> footer.getVisibility() == View.GONE);

        System.setProperty("jjfans.server", server);
        // Scrolling up and back to the end starts a fresh load-more, and reaching 12 shows that
        // the failed page is fetched rather than skipped.
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        waitUntil(() -> plane.mData.size() == 12);

        // Leaving the tab and coming back reloads the first page.
        main.setFragmentShow(0);
        synchronized (store()) { // the server answers nothing meanwhile: the reload stays in flight
            main.setFragmentShow(3);
            shadowOf(Looper.getMainLooper()).idle();
            list.scrollBy(0, -300);
            list.scrollBy(0, 100000);
        }
        // Once the lock is released, the reload lands with ten goods. The load-more scrolled
        // during the reload must not have advanced the page, so the next load again gives 12.
        waitUntil(() -> plane.mData.size() == 10);
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        waitUntil(() -> plane.mData.size() == 12);
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void oneCountingThreadServesTheSaleStripAndNoneOutlivesTheScreen() {
        // Counted before login, so threads left over from earlier work are part of the baseline
        // rather than of the comparison.
        int before = countingThreads();
        login("alice");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        main.setFragmentShow(3);
        final RecyclerView list = ((PullLoadMoreRecyclerView) main.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
        waitUntil(() -> saleCount(list) == 2);
        // A future end time for goods 2 puts it on sale, so the reload after the tab switch should
        // show three sale items instead of two.
        store().find("products", "goods_id", "2").addProperty("end_time", "2030-12-31 23:59:59");
        main.setFragmentShow(0);
        main.setFragmentShow(3);
        waitUntil(() -> saleCount(list) == 3);
        // Reloading the strip must replace its counting thread rather than add a second one.
        waitUntil(() -> countingThreads() == before + 1);

        // Destroying the activity must end the remaining counting thread.
        controller.pause().stop().destroy();
        waitUntil(() -> countingThreads() == before);
    }

    private static int saleCount(RecyclerView list) {
        View sale = list.getChildAt(1);
        // Returns 0 while the strip row is missing or hidden, or its adapter is unset, so polling
        // can start before the first load finishes.
        if (sale == null || sale.getVisibility() != View.VISIBLE) return 0;
        RecyclerView.Adapter goods = ((RecyclerView) sale.findViewById(R.id.m_plane_recyclerView)).getAdapter();
        return goods == null ? 0 : goods.getItemCount();
    }

    /** Live threads in the sale strip's count-down loop. */
    private static int countingThreads() {
        int n = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : stack) {
                // Looks for MyThread frames in the stack to tell the count-down loop apart from
                // all other threads.
                if (e.getClassName().equals(HomePlaneAdapter.MyThread.class.getName())) {
                    n++;
                    // Breaking here means a thread with several matching frames is counted only
                    // once.
                    break;
                }
            }
        }
        return n;
    }
}
