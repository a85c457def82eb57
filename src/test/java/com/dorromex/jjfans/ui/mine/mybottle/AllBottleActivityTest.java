/*
 * Drives the bottle screen's two tabs, each a fragment in a view pager: 0 is picked bottles and 1
 * is thrown ones. It checks paging, opening a detail, switching tabs and deleting. Helpers reach
 * each tab's `RecyclerView` and `BaseQuickAdapter` data directly. `openWithElevenMore` seeds rows
 * before building the activity, and `settle` lets every request and answer finish before counts
 * are asserted.
 */
package com.dorromex.jjfans.ui.mine.mybottle;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.mine.mycomment.MyCommentActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AllBottleActivityTest extends ServerTestCase {
    /**
     * Set by each test before any helper is used, since every helper reads it.
     */
    private AllBottleActivity screen;

    /**
     * Uses the tag `FragmentPagerAdapter` gives its fragments, "android:switcher:" plus the pager
     * id and the position. It only works once that page's fragment exists and has a view.
     */
    private RecyclerView list(int page) {
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_type + ":" + page);
        return f.getView().findViewById(R.id.rv);
    }

    private String content(int page, int row) {
        // Reads the bound data bean rather than a view, so rows scrolled off screen can still be
        // checked.
        return ((MyBottleBean) ((BaseQuickAdapter) list(page).getAdapter()).getData().get(row)).getBottle_content();
    }

    private int size(int page) {
        return ((BaseQuickAdapter) list(page).getAdapter()).getData().size();
    }

    /** alice picked 11 more bottles: with the seeded one, 12 rows, newest first. */
    private void openWithElevenMore() {
        login("alice");
        // Each bottle is held by alice (holder 1) with a matching pick, and `add_time` rises with
        // i. Newest-first order therefore puts 瓶子10 on row 0 and 瓶子0 on row 10.
        for (int i = 0; i < 11; i++) {
            store().add("bottles", Json.obj("bottle_id", "20" + i, "member_id", "2", "holder", "1", "bottle_content", "瓶子" + i,
                    "bottle_img", new com.google.gson.JsonArray(), "add_time", 1514000000 + i));
            store().add("bottle_picks", Json.obj("bottle_id", "20" + i, "member_id", "1", "add_time", 1514000000 + i));
        }
        screen = Robolectric.buildActivity(AllBottleActivity.class).setup().get();
    }

    /**
     * Taps the row's delete icon, then confirms the dialog that appears.
     */
    private void delete(int row) {
        click(list(0).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void pickedAndThrownListsPagedOpenedAndDeleted() {
        openWithElevenMore();
        // The first load brings 10 of the 12 rows. Scrolling to row 9 reaches the end, which asks
        // for the remaining 2, and the oldest, seeded bottle lands at index 11.
        waitUntil(() -> size(0) == 10);
        list(0).scrollToPosition(9);
        waitUntil(() -> size(0) == 12);
        assertEquals("第一次扔瓶子，捡到的朋友说声你好", content(0, 11));

        list(0).scrollToPosition(0);
        waitUntil(() -> list(0).findViewHolderForAdapterPosition(0) != null);
        click(list(0).findViewHolderForAdapterPosition(0).itemView);
        // The detail screen is only recorded as an intent; type "2" marks it as opened from the
        // picked tab.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("2", detail.getStringExtra("type"));

        click(screen.findViewById(R.id.ll_throw));
        // The thrown tab holds alice's one bottle. Row 0 of the picked tab still shows 瓶子10 after
        // the switch.
        waitUntil(() -> size(1) == 1 && content(1, 0).equals("循环了一整天的新歌"));
        assertEquals("瓶子10", content(0, 0));

        click(list(1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> size(1) == 0);
        // Deleting from the thrown tab removes the bottle record itself (id 3) from the store, not
        // just a pick.
        assertNull(store().find("bottles", "bottle_id", "3"));
    }

    /** Runs the main looper for over half a second, until no request nor answer is left. */
    private void settle() {
        long start = SystemClock.uptimeMillis();
        // The time floor gives the delayed refreshes a chance to be sent. The idle checks then
        // make sure no answer is still on its way or waiting on the looper.
        waitUntil(() -> SystemClock.uptimeMillis() - start > 500 && MyCommentActivityTest.idle()
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void theNextPageAfterADeleteSkipsNoRow() {
        openWithElevenMore();
        settle();
        assertEquals(10, size(0));
        // Removes 瓶子10, leaving nine rows, 瓶子9 to 瓶子1.
        delete(0);
        settle();
        list(0).scrollToPosition(size(0) - 1);
        // The next page must bring 瓶子0 and the seeded bottle. That gives 11 rows with 瓶子0 at index
        // 9, and none is lost to the shift the delete caused.
        waitUntil(() -> size(0) >= 10 && content(0, size(0) - 1).equals("第一次扔瓶子，捡到的朋友说声你好"));
        assertEquals(11, size(0));
        assertEquals("瓶子0", content(0, 9));
    }

    @Test
    public void aFailedDeleteKeepsTheRows() {
        login("alice");
        screen = Robolectric.buildActivity(AllBottleActivity.class).setup().get();
        waitUntil(() -> size(0) == 1 && list(0).findViewHolderForAdapterPosition(0) != null);
        // the bottle left alice's list elsewhere before she confirms
        store().remove("bottle_picks", store().find("bottle_picks", "bottle_id", "2"));
        delete(0);
        waitUntil(() -> "这个瓶子不在你的列表里".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, size(0));
    }
}
