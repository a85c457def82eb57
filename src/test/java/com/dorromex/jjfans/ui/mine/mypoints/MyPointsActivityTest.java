/*
 * Checks the points screen: the total is shown, and the log, seeded with 11 entries of 10 points
 * each, pages 10 at a time. It waits past 500 ms and until requests are idle so both page-1
 * answers have landed before counting, then scrolls to load page 2.
 */
package com.dorromex.jjfans.ui.mine.mypoints;

import android.os.SystemClock;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.mine.mycomment.MyCommentActivityTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MyPointsActivityTest extends ServerTestCase {

    @Test
    public void totalAndPagedLogAreShown() {
        login("alice");
        // Emptying the log first makes the 11 entries added below the only ones.
        store().data().add("integral_logs", new JsonArray());
        JsonObject alice = store().user("1");
        for (int i = 0; i < 11; i++) store().addPoints(alice, 10, "评论奖励");
        long start = SystemClock.uptimeMillis();
        MyPointsActivity a = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) a.rv.getAdapter();
        // page 1 is asked twice (loadViewLayout, the pull-to-refresh 100 ms after the screen shows): both answered
        waitUntil(() -> SystemClock.uptimeMillis() - start > 500 && MyCommentActivityTest.idle()
                && "230".equals(a.tv_integral.getText().toString()) && adapter.getData().size() == 10);

        // Reaching the end of the first 10 rows asks for page 2, holding the eleventh entry.
        a.rv.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getData().size() == 11);
        // Row 10 is scrolled into view so its holder exists before its text is read.
        a.rv.scrollToPosition(10);
        waitUntil(() -> a.rv.findViewHolderForAdapterPosition(10) != null);
        TextView points = a.rv.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_points);
        assertEquals("+10", points.getText().toString());
    }
}
