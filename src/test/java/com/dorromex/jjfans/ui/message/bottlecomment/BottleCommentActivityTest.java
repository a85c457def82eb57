/*
 * Robolectric tests that drive the bottle comment screen against the stub server that
 * ServerTestCase provides. Each test logs in and opens the activity for one bottle id, relying on
 * seeded or added comments. It waits for the adapter to fill, then clicks views and checks both
 * the list and the server's store. open must run before adapter or tapRow, because both read the
 * rv field it sets.
 */
package com.dorromex.jjfans.ui.message.bottlecomment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BottleCommentActivityTest extends ServerTestCase {
    private BottleCommentActivity screen;
    private RecyclerView rv;

    private void open(String bottleId) {
        // The bottle id travels as the "bottle_id" extra, and setup() runs the activity through
        // create, start and resume so the first page request is already under way.
        screen = Robolectric.buildActivity(BottleCommentActivity.class, new Intent().putExtra("bottle_id", bottleId)).setup().get();
        rv = screen.findViewById(R.id.rv);
    }

    private BaseQuickAdapter<BottleCommentBean, ?> adapter() {
        return (BaseQuickAdapter<BottleCommentBean, ?>) rv.getAdapter();
    }

    private void tapRow(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // positions currently on screen can be tapped.
        click(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_item));
    }

    @Test
    public void listIsPagedAndACommentIsSent() {
        login("alice");
        // Seeds ten comments for bottle 2 with ids "500" to "509" and rising add_time, so together
        // with what bottle 2 already holds there is more than one page.
        for (int i = 0; i < 10; i++) {
            store().add("bottle_comments", Json.obj("id", "50" + i, "bottle_id", "2", "member_id", "2",
                    "content", "第" + i + "条", "add_time", 1514000000 + i));
        }
        open("2");
        // The first page holds ten comments, so the request returns only the ten newest.
        waitUntil(() -> adapter().getData().size() == 10);
        // Scrolling to the last row of page one makes the screen fetch page two, which brings the
        // two comments bottle 2 already had and gives twelve.
        rv.scrollToPosition(9);
        waitUntil(() -> adapter().getData().size() == 12);
        assertEquals("你好呀", adapter().getData().get(11).getContent());

        // An empty comment is refused on the client with a toast, so no wait is needed before the
        // assertion.
        click(screen.findViewById(R.id.btn_send));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_comment)).setText("一起听歌吧");
        click(screen.findViewById(R.id.btn_send));
        // The size check guards get(0) while the list reloads, and the sent comment is expected at
        // the top.
        waitUntil(() -> adapter().getData().size() >= 10 && "一起听歌吧".equals(adapter().getData().get(0).getContent()));
        // The stored comment carries member_id "1", the id of the logged-in alice.
        assertEquals("1", Json.str(store().find("bottle_comments", "content", "一起听歌吧"), "member_id"));
    }

    @Test
    public void onlyTheAuthorDeletesAComment() {
        login("alice");
        open("2");
        waitUntil(() -> adapter().getData().size() == 2);
        // Row 1 belongs to another member, so tapping it opens no action sheet.
        tapRow(1);
        assertNull(ShadowDialog.getLatestDialog());
        tapRow(0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // tv_action0 is the sheet's delete action for the author's own comment, id "3", which
        // leaves only bob's comment.
        click(sheet.findViewById(R.id.tv_action0));
        waitUntil(() -> adapter().getData().size() == 1);
        assertEquals("bob", adapter().getData().get(0).getNick_name());
        assertNull(store().find("bottle_comments", "id", "3"));
    }

    @Test
    public void deletingTheLastCommentEmptiesTheList() {
        login("bob");
        open("1");
        waitUntil(() -> adapter().getData().size() == 1);
        tapRow(0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_action0));
        // The row leaves the store first, and the list then empties once the screen reloads.
        waitUntil(() -> store().find("bottle_comments", "id", "1") == null);
        waitUntil(() -> adapter().getData().isEmpty());
    }
}
