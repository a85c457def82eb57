/*
 * Drives the article details screen against the test server while logged in as alice. Each test
 * opens an article through open(), which waits until the title and the first comment page have
 * loaded. It then acts through the views and checks the screen against the server's records. row()
 * finds a visible comment or reply row by its text, and alice() and comment() read the records
 * that likes, collections, comments and deletions leave behind. The seeded article "1" starts with
 * three top-level comments. The one at index 2 has three replies and is parent 101.
 */
package com.dorromex.jjfans.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A tall screen lets more rows be laid out at once, and row() can only find rows that are
 * currently the list's children.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class ArticleDetailsActivityTest extends ServerTestCase {
    /**
     * The screen under test. It is set by open() or directly, and it is read by row() and every
     * test.
     */
    private ArticleDetailsActivity a;

    @Before
    public void logIn() {
        // alice() matches records by member_id "1", so this login is expected to act as that
        // member.
        login("alice");
    }

    private ArticleDetailsActivity open(String articleId) {
        a = Robolectric.buildActivity(ArticleDetailsActivity.class, new Intent().putExtra("articleId", articleId)).setup().get();
        // The title and the comment list load asynchronously, so a test may act only once both
        // have arrived.
        waitUntil(() -> a.tv_title.getText().length() > 0 && !a.lists.isEmpty());
        return a;
    }

    /** The on-screen comment or reply row showing that content, or null. */
    private View row(String content) {
        // Only rows that are currently laid out are scanned, so a row scrolled out of view reads
        // as null, just like a deleted one.
        for (int i = 0; i < a.elv_commentList.getChildCount(); i++) {
            View row = a.elv_commentList.getChildAt(i);
            TextView text = row.findViewById(R.id.commentListViewItem_commentContent_tv);
            // Top-level comment rows and reply rows keep their text under different ids, so the
            // second id is tried when the first is absent.
            if (text == null) text = row.findViewById(R.id.commentListViewChildItem_content_tv);
            if (text != null && content.contentEquals(text.getText())) return row;
        }
        return null;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Whether alice has a record in the section for that article, or that like target. */
    private boolean alice(String section, String target, String id) {
        // With a null target, a record is matched by article_id, as collections are. Otherwise
        // both target and target_id must match, so alice("likes", "comment", "106") asks whether
        // she liked comment 106.
        for (JsonElement e : store().where(section, "member_id", "1")) {
            JsonObject o = e.getAsJsonObject();
            if (target == null ? id.equals(Json.str(o, "article_id"))
                    : target.equals(Json.str(o, "target")) && id.equals(Json.str(o, "target_id"))) return true;
        }
        return false;
    }

    private JsonObject comment(String content) {
        // Returns null once no stored comment has that content, which is how the deletion checks
        // see a removal.
        return store().find("article_comments", "content", content);
    }

    @Test
    public void showsTheArticleAndPagesItsCommentsOnPullUp() {
        // Nine older top-level comments by member 2 bring the article to 12. The counter then
        // reads "12", the first page holds 10, and the pull-up adds the remaining 2.
        for (int i = 0; i < 9; i++) {
            store().add("article_comments", Json.obj("comment_id", "90" + i, "article_id", "1", "parent_id", "",
                    "member_id", "2", "content", "旧评论" + i, "add_time", 1764000000 + i));
        }
        open("1");
        assertEquals("全新专辑今日上线", a.tv_title.getText().toString());
        assertEquals("官方小编", a.tv_pushauth.getText().toString());
        assertEquals("1", a.tv_zan.getText().toString());
        assertEquals("12", a.tv_commentnum.getText().toString());
        assertFalse(a.iv_collection.isSelected());
        // The player stays hidden for this non-video article. Article "4" further down shows it
        // once loaded.
        assertEquals(View.GONE, a.findViewById(R.id.jiecao_Player).getVisibility());
        assertEquals(10, a.lists.size());
        assertEquals("现场太燃了", a.lists.get(0).getContent());
        assertEquals(3, a.lists.get(2).getChildComment().size());

        // The list must sit at its end before the drag counts as a pull-up, hence the wait until
        // it cannot scroll further down.
        a.elv_commentList.setSelection(a.elv_commentList.getCount() - 1);
        waitUntil(() -> !a.elv_commentList.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        float x = a.refreshRelativeLayout.getWidth() / 2f;
        // A synthetic drag from y=1500 up to 1100 in 50-pixel steps, all with one timestamp, is
        // the pull-up gesture that asks for the next page.
        a.refreshRelativeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1500, 0));
        for (int y = 1450; y >= 1100; y -= 50) {
            a.refreshRelativeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        a.refreshRelativeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1100, 0));
        // The oldest seeded comment, with add_time 1764000000, lands last at index 11, which shows
        // that the list runs newest first.
        waitUntil(() -> a.lists.size() == 12);
        assertEquals("旧评论0", a.lists.get(11).getContent());

        ArticleDetailsActivity video = Robolectric.buildActivity(ArticleDetailsActivity.class,
                new Intent().putExtra("articleId", "4")).setup().get();
        waitUntil(() -> video.findViewById(R.id.jiecao_Player).getVisibility() == View.VISIBLE);
    }

    @Test
    public void likesAndCollectsTheArticle() {
        open("1");
        a.layout_zan.performClick();
        // Liking raises the count from "1" to "2" and leaves a likes record. A second click
        // reverts both.
        waitUntil(() -> "2".contentEquals(a.tv_zan.getText()));
        assertTrue(a.iv_zan.isSelected());
        assertTrue(alice("likes", "article", "1"));
        a.layout_zan.performClick();
        waitUntil(() -> "1".contentEquals(a.tv_zan.getText()));
        assertFalse(a.iv_zan.isSelected());

        a.iv_collection.performClick();
        // Both the star and the stored record are awaited, because the view can change before the
        // server has saved.
        waitUntil(() -> a.iv_collection.isSelected() && alice("article_collects", null, "1"));
        a.iv_collection.performClick();
        waitUntil(() -> !a.iv_collection.isSelected() && !alice("article_collects", null, "1"));
    }

    @Test
    public void commentsRepliesAndCommentsAgain() {
        open("1");
        a.commentEt.setText("写得真好");
        a.layout_send.performClick();
        // A new top-level comment is put at the front of lists. Its stored parent_id is empty, and
        // the counter goes from 3 to "4".
        waitUntil(() -> "写得真好".equals(a.lists.get(0).getContent()));
        assertEquals("", Json.str(comment("写得真好"), "parent_id"));
        assertEquals("4", a.tv_commentnum.getText().toString());

        // Tapping reply swaps in the second send button. Sending through it stores the text as a
        // reply with parent_id "101".
        row("期待下一场巡演！").findViewById(R.id.tv_reply).performClick();
        assertEquals(View.VISIBLE, a.layout_send2.getVisibility());
        a.commentEt.setText("我也去");
        a.layout_send2.performClick();
        waitUntil(() -> comment("我也去") != null);
        assertEquals("101", Json.str(comment("我也去"), "parent_id"));
        // After the new comment went to the front, comment 101 moved from index 2 to index 3. Its
        // replies grow from three to four.
        ArticleCommentBean parent = a.lists.get(3);
        waitUntil(() -> parent.getChildComment().size() == 4);
        assertEquals("我也去", parent.getChildComment().get(3).getContent());
        // The "see all" link is read from the row of the reply "一起去" and must show the new total
        // of 4.
        assertEquals("查看全部4条回复", text(row("一起去"), R.id.tv_lookall));

        row("期待下一场巡演！").findViewById(R.id.tv_reply).performClick();
        // The bottom grows from 1000 to 2000, so the layout got taller.
        a.onLayoutChange(null, 0, 0, 0, 2000, 0, 0, 0, 1000); // the keyboard closes: the reply is abandoned
        a.commentEt.setText("再说一句");
        a.layout_send.performClick();
        waitUntil(() -> comment("再说一句") != null);
        // The reply target is gone, so the text goes out as a top-level comment.
        assertEquals("", Json.str(comment("再说一句"), "parent_id"));
        // Only top-level comments are counted, so the earlier reply left the counter at 4 and this
        // comment makes "5".
        waitUntil(() -> "5".contentEquals(a.tv_commentnum.getText()));
    }

    @Test
    public void likesCommentsAndRepliesAndDeletesOwnOnes() {
        open("1");
        View others = row("现场太燃了");
        // The delete control is INVISIBLE rather than GONE on other members' comments, so the row
        // layout is kept.
        assertEquals(View.INVISIBLE, others.findViewById(R.id.tv_delete).getVisibility());
        others.findViewById(R.id.layout_zan).performClick();
        // Rows are looked up again after each change because the list may rebind its views.
        waitUntil(() -> "1".equals(text(row("现场太燃了"), R.id.tv_zannum)));
        assertTrue(row("现场太燃了").findViewById(R.id.iv_zanimg).isSelected());
        row("一起去").findViewById(R.id.layout_zan).performClick();
        waitUntil(() -> "1".equals(text(row("一起去"), R.id.tv_zannum)));
        // The two ids are the liked comment and the liked reply. Each needs its own likes record
        // with target "comment".
        assertTrue(alice("likes", "comment", "106") && alice("likes", "comment", "103"));

        // The delete only takes effect after the OK button in the confirmation dialog. Removing
        // this top-level comment drops the counter from 3 to "2".
        row("这首歌循环了一整天").findViewById(R.id.tv_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.ok).performClick();
        waitUntil(() -> row("这首歌循环了一整天") == null);
        assertNull(comment("这首歌循环了一整天"));
        assertEquals("2", a.tv_commentnum.getText().toString());

        View reply = row("羡慕去了现场的");
        assertNotNull(reply);
        reply.findViewById(R.id.tv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok).performClick();
        waitUntil(() -> row("羡慕去了现场的") == null);
        assertNull(comment("羡慕去了现场的"));
        // Deleting a reply leaves the counter at "2", because replies are not counted.
        assertEquals("2", a.tv_commentnum.getText().toString());
    }

    @Test
    public void sharesNothingWhileTheArticleIsNotLoaded() {
        // The screen is not waited on. The test passes as long as the share click before any
        // article has loaded throws nothing.
        a = Robolectric.buildActivity(ArticleDetailsActivity.class, new Intent().putExtra("articleId", "999")).setup().get();
        a.iv_share.performClick();
    }

    @Test
    public void repliesToACommentThatHasNoRepliesYet() {
        open("1");
        row("这首歌循环了一整天").findViewById(R.id.tv_reply).performClick();
        a.commentEt.setText("同感");
        a.layout_send2.performClick();
        waitUntil(() -> comment("同感") != null);
        // This comment sits at index 1 and has no replies yet, so its child list may be null until
        // the reply arrives. That is why the wait checks for null first.
        ArticleCommentBean parent = a.lists.get(1);
        waitUntil(() -> parent.getChildComment() != null && parent.getChildComment().size() == 1);
        assertEquals("同感", parent.getChildComment().get(0).getContent());
    }
}
