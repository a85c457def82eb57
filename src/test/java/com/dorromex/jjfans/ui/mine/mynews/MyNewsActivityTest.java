/*
 * Checks the news screen's three rows: likes, replies and follows. Each row opens its own list,
 * and that list's first row names the other user. The sections are reset and seeded with a comment
 * by alice, bob's reply to it and bob's like of it. The loop then clicks each row, checks the
 * intent, and builds that list activity itself.
 */
package com.dorromex.jjfans.ui.mine.mynews;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.mine.mynews.attention.AttentionActivity;
import com.dorromex.jjfans.ui.mine.mynews.comment.CommentActivity;
import com.dorromex.jjfans.ui.mine.mynews.thumbs.ThumbsActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyNewsActivityTest extends ServerTestCase {

    @Test
    public void eachListShowsWhatOthersDidToMe() {
        login("alice");
        // Emptying these sections leaves only the rows added below.
        for (String section : new String[] {"article_comments", "bottle_comments", "likes"}) {
            store().data().add(section, new JsonArray());
        }
        store().add("article_comments", Json.obj("comment_id", "c1", "article_id", "a1", "parent_id", "",
                "member_id", "1", "content", "好文", "add_time", 1700000000));
        // The reply points at c1 through `parent_id`, so it is bob replying to alice's comment.
        store().add("article_comments", Json.obj("comment_id", "c2", "article_id", "a1", "parent_id", "c1",
                "member_id", "2", "content", "同意", "add_time", 1700000100));
        // The like is by member 2 on comment c1, with `owner_id` 1 so it counts as done to alice.
        store().add("likes", Json.obj("member_id", "2", "owner_id", "1", "target", "comment", "target_id", "c1",
                "add_time", 1700000200));
        MyNewsActivity news = Robolectric.buildActivity(MyNewsActivity.class).setup().get();
        // Parallel arrays: entry i gives the row to click, the screen it must open, the expected
        // first row name and the row count.
        int[] rows = {R.id.ll_thumbs, R.id.ll_comment, R.id.ll_attention};
        Class<?>[] lists = {ThumbsActivity.class, CommentActivity.class, AttentionActivity.class};
        String[] firstRow = {"bob 赞了你", "bob：同意", "carol"};
        int[] sizes = {1, 1, 2};
        for (int i = 0; i < rows.length; i++) {
            click(news.findViewById(rows[i]));
            // Robolectric only records the started intent, so the list screen is built by hand on
            // the next line.
            assertEquals(lists[i].getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());

            Activity list = Robolectric.buildActivity(lists[i].asSubclass(Activity.class)).setup().get();
            RecyclerView rv = list.findViewById(R.id.rv);
            // Copied to a local because the lambda can only capture effectively final variables,
            // and i changes.
            int size = sizes[i];
            waitUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == size
                    && rv.findViewHolderForAdapterPosition(0) != null);
            TextView name = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name);
            assertEquals(firstRow[i], name.getText().toString());
        }
    }
}
