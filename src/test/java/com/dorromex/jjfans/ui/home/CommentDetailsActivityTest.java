/*
 * Opens the details of comment 101 as alice and checks its header, the paged list of its replies,
 * likes on the comment and on a reply, and the deletion of alice's own reply. Positions are read
 * through reply(), which waits for the RecyclerView to bind a holder, because binding happens
 * after layout.
 */
package com.dorromex.jjfans.ui.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Json;

import static com.dorromex.jjfans.ui.home.HomeFragmentTest.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CommentDetailsActivityTest extends ServerTestCase {
    private CommentDetailsActivity c;

    private View reply(int position) {
        // Before binding, findViewHolderForAdapterPosition returns null, so the view is read only
        // after the wait.
        waitUntil(() -> c.rv.findViewHolderForAdapterPosition(position) != null);
        return c.rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String likes(int position) {
        return ((TextView) reply(position).findViewById(R.id.tv_zannum)).getText().toString();
    }

    @Test
    public void showsTheCommentWithItsRepliesPagedAndLikesAndDeletes() {
        login("alice");
        // Nine extra replies join the three that 101 already has, making 12. The first page shows
        // 10 and scrolling to the end loads the other 2.
        for (int i = 0; i < 9; i++) {
            store().add("article_comments", Json.obj("comment_id", "90" + i, "article_id", "1", "parent_id", "101",
                    "member_id", "2", "content", "回复" + i, "add_time", 1765100400 + i));
        }
        // The time is taken before the screen is built, because settled() measures the first load
        // and its follow-up refresh from that moment.
        long t0 = SystemClock.uptimeMillis();
        c = Robolectric.buildActivity(CommentDetailsActivity.class, new Intent().putExtra("comment_id", "101")).setup().get();
        waitUntil(() -> settled(t0, c.ptr) && c.lists.size() == 10);
        assertEquals("期待下一场巡演！", c.commentContent_tv.getText().toString());
        assertEquals("bob", c.userName_tv.getText().toString());
        assertEquals("1", c.tv_zannum.getText().toString());
        // alice already likes comment 101, so its count starts at "1" with the heart selected. Two
        // clicks take it to "0" and back.
        assertTrue(c.iv_zanimg.isSelected());
        c.rv.scrollToPosition(c.adapter.getItemCount() - 1);
        waitUntil(() -> c.lists.size() == 12);
        c.rv.scrollToPosition(0);

        click(c.layout_zan);
        waitUntil(() -> "0".contentEquals(c.tv_zannum.getText()) && !c.iv_zanimg.isSelected());
        click(c.layout_zan);
        waitUntil(() -> c.iv_zanimg.isSelected());
        assertEquals("1", c.tv_zannum.getText().toString());

        assertEquals("一起去", c.lists.get(1).getContent());
        click(reply(1).findViewById(R.id.layout_zan));
        waitUntil(() -> "1".equals(likes(1)));
        assertTrue(reply(1).findViewById(R.id.iv_zanimg).isSelected());

        // Reply 1 belongs to another member and has no delete control. Reply 0, comment 102, is
        // alice's. Deleting it leaves 11 replies, moves "一起去" up to index 0 and removes the
        // record.
        assertEquals(View.INVISIBLE, reply(1).findViewById(R.id.tv_delete).getVisibility());
        click(reply(0).findViewById(R.id.tv_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok));
        waitUntil(() -> c.lists.size() == 11);
        assertEquals("一起去", c.lists.get(0).getContent());
        assertNull(store().find("article_comments", "comment_id", "102"));
    }
}
