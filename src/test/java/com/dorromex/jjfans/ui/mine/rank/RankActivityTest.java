/*
 * Checks the ranking screen's tabs, each a `RecyclerView` fragment in a view pager. Tab 0 lists
 * two rows with bob first, and tab 2, points, pages 10 at a time. When the first page is exactly
 * full, only an empty page 2 ends the list. Fans with low points are added before the screen is
 * built, and `openPointsTab` waits until all repeated page-1 answers are in.
 */
package com.dorromex.jjfans.ui.mine.rank;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.mine.mycomment.MyCommentActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Json;

import static org.junit.Assert.assertEquals;

public class RankActivityTest extends ServerTestCase {
    private RankActivity screen;

    private RecyclerView list(int page) {
        // Finds the fragment by the tag `FragmentPagerAdapter` gives it, "android:switcher:" plus
        // the pager id and position.
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_type + ":" + page);
        return f.getView().findViewById(R.id.rv);
    }

    private RankBean row(int page, int position) {
        return (RankBean) ((BaseQuickAdapter) list(page).getAdapter()).getData().get(position);
    }

    private int size(int page) {
        return ((BaseQuickAdapter) list(page).getAdapter()).getData().size();
    }

    /** Adds fans with 1..n points less than bob's 80, so the points rank has 2 + n rows. */
    private void addFans(int n) {
        for (int i = 1; i <= n; i++) {
            // Points are stored as strings and equal i, so fan1 has 1 point and ranks last.
            store().add("users", Json.obj("id", "30" + i, "nick_name", "fan" + i, "photo_path", "", "integral", String.valueOf(i)));
        }
    }

    /** Opens the points tab; its page 1 is asked several times (onResume, the page change, the click, the pull-to-refresh): all answered. */
    private void openPointsTab() {
        long start = SystemClock.uptimeMillis();
        click(screen.findViewById(R.id.ll_integral));
        // The time floor and `idle()` keep rows from being counted while a later page-1 answer
        // could still reset them.
        waitUntil(() -> SystemClock.uptimeMillis() - start > 500 && MyCommentActivityTest.idle() && size(2) == 10);
    }

    @Test
    public void eachTabListsItsRankPaged() {
        login("alice");
        addFans(10);
        screen = Robolectric.buildActivity(RankActivity.class).setup().get();
        waitUntil(() -> size(0) == 2 && row(0, 0).getNick_name().equals("bob"));
        assertEquals("2", row(0, 0).getNum());

        openPointsTab();
        assertEquals("alice", row(2, 0).getNick_name());
        // With 10 fans there are 12 rows. Scrolling to row 9 loads the last 2, and the final row,
        // fan1, has `getList` "12" and `getNum` "1".
        list(2).scrollToPosition(9);
        waitUntil(() -> size(2) == 12);
        assertEquals("12", row(2, 11).getList());
        assertEquals("1", row(2, 11).getNum());
    }

    @Test
    public void anEmptyNextPageKeepsTheRowsShown() {
        login("alice");
        // With 8 fans the points rank has exactly 10 rows, one full page. Scrolling to position 10
        // reaches the footer, which reads 没有更多数据 only after page 2 comes back empty, and the row
        // count stays 10.
        addFans(8);
        screen = Robolectric.buildActivity(RankActivity.class).setup().get();
        openPointsTab();
        list(2).scrollToPosition(10);
        // with a full first page only page 2's empty answer ends the list
        waitUntil(() -> list(2).findViewHolderForAdapterPosition(10) != null
                && "没有更多数据".contentEquals(((TextView) list(2).findViewHolderForAdapterPosition(10).itemView).getText()));
        assertEquals(10, size(2));
    }
}
