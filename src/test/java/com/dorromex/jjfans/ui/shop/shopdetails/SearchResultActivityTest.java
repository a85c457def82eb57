/*
 * Walks the search results screen through the first page, paging by scroll, searching with an
 * empty box and with a keyword, opening a result, and a search that finds nothing. The screen is
 * made visible so the list lays out and receives touch events. Paging is triggered by fetching the
 * list's private scroll listener through reflection and reporting an idle state while the last row
 * is visible.
 */
package com.dorromex.jjfans.ui.shop.shopdetails;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchResultActivityTest extends ServerTestCase {

    @Test
    public void searchesPagesAndOpensAResult() {
        SearchResultActivity a = Robolectric.buildActivity(SearchResultActivity.class).setup().visible().get();
        final ListView rows = a.findViewById(R.id.pull_product_listv);
        // The first page holds five rows. Idling at row 4 loads the next page, raising the count
        // to six.
        waitUntil(() -> rows.getCount() == 5);

        rows.setSelection(4);
        waitUntil(() -> rows.getLastVisiblePosition() == 4);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(rows, "mOnScrollListener");
        scroll.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> rows.getCount() == 6);

        EditText box = a.findViewById(R.id.search_edtv);
        shadowOf(a).setCurrentFocus(box);
        // An empty box only gives a toast, which is checked at once.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入内容后在搜索", ShadowToast.getTextOfLatestToast());
        box.setText("资生堂");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword matches a single product, the one with goods id 5.
        waitUntil(() -> rows.getCount() == 1);

        // The row view is built through the adapter, then its cell layout is clicked to start the
        // detail screen.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.product_cell_layout2).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(SPProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("goodsID"));

        box.setText("没有这种商品");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> a.findViewById(R.id.layout_nodatas).isShown());
        View results = (View) rows.getParent().getParent();
        // Sends a down and an up at (100, 20) inside the results container. The no-data view must
        // take the tap rather than a list row beneath it.
        results.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 20, 0));
        results.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 20, 0));
        // Running the main looper first lets any posted click handler run before checking that
        // nothing started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a result row under the no-data view took the tap", shadowOf(a).getNextStartedActivity());
    }
}
