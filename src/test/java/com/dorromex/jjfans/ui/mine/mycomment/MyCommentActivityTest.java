/*
 * Checks alice's own article comments: they page 10 at a time, newest first, and each opens its
 * article. A list that has become empty is cleared on refresh. Each test resets the
 * `article_comments` section and seeds it before building the screen. It then waits past 500 ms
 * and until `idle()` holds, so the several page-1 requests are all answered before rows are
 * counted. `idle()` is public and static because other screens' tests reuse it.
 */
package com.dorromex.jjfans.ui.mine.mycomment;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.home.ArticleDetailsActivity;
import com.google.gson.JsonArray;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyCommentActivityTest extends ServerTestCase {

    @Test
    public void myCommentsArePagedAndOpenTheirArticle() {
        login("alice");
        // Replacing the section with an empty array leaves only the comments added here.
        store().data().add("article_comments", new JsonArray());
        // Twelve comments by member 1 with rising `add_time`, so 评论12 is newest. Bob's later
        // comment must not appear, since only alice's are listed.
        for (int i = 1; i <= 12; i++) {
            store().add("article_comments", Json.obj("comment_id", "c" + i, "article_id", "a" + i, "parent_id", "",
                    "member_id", "1", "content", "评论" + i, "add_time", 1700000000 + i));
        }
        store().add("article_comments", Json.obj("comment_id", "b1", "article_id", "a1", "parent_id", "",
                "member_id", "2", "content", "bob的评论", "add_time", 1800000000));
        // Taken before the screen is built, so the 500 ms floor also covers the pull-to-refresh
        // started 100 ms after it shows.
        long start = SystemClock.uptimeMillis();
        MyCommentActivity a = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) a.rv.getAdapter();
        // page 1 is asked three times (processLogic, onResume, the pull-to-refresh 100 ms after the screen shows): all answered
        waitUntil(() -> SystemClock.uptimeMillis() - start > 500 && idle() && adapter.getData().size() == 10);

        // Scrolling to the last of the 10 rows asks for page 2, which holds the other 2.
        a.rv.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getData().size() == 12);
        a.rv.scrollToPosition(0);
        waitUntil(() -> a.rv.findViewHolderForAdapterPosition(0) != null);
        TextView first = a.rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals("评论12", first.getText().toString());

        // Clicks the row's `item` view rather than the whole row; the intent records the article
        // screen with `articleId` a12.
        a.rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a12", article.getStringExtra("articleId"));
    }

    @Test
    public void aRefreshAfterEveryCommentIsGoneEmptiesTheList() {
        login("alice");
        store().data().add("article_comments", new JsonArray());
        store().add("article_comments", Json.obj("comment_id", "c1", "article_id", "a1", "parent_id", "",
                "member_id", "1", "content", "评论1", "add_time", 1700000001));
        long start = SystemClock.uptimeMillis();
        ActivityController<MyCommentActivity> screen = Robolectric.buildActivity(MyCommentActivity.class).setup();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) screen.get().rv.getAdapter();
        waitUntil(() -> SystemClock.uptimeMillis() - start > 500 && idle() && adapter.getData().size() == 1);

        // Empties the section after one comment has loaded. The pause and resume then run
        // `onResume`, which asks page 1 again, and its empty answer must clear the list.
        store().data().add("article_comments", new JsonArray());
        screen.pause().resume();
        waitUntil(() -> idle() && adapter.getData().isEmpty());
    }

    /** No request of the app is still on its way (their answers then wait on the main looper). */
    public static boolean idle() {
        // `runningCallsCount` counts only calls already executing on OkGo's client. Callers also
        // check the main looper, where answers are delivered.
        return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }
}
