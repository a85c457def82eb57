package com.dorromex.jjfans.ui.mine.mycomment;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.home.ArticleDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyCommentActivityTest extends ServerTestCase {

    @Test
    public void myCommentsArePagedAndOpenTheirArticle() {
        login("alice");
        for (int i = 1; i <= 12; i++) {
            store().add("article_comments", Json.obj("comment_id", "c" + i, "article_id", "a" + i, "parent_id", "",
                    "member_id", "1", "content", "评论" + i, "add_time", 1700000000 + i));
        }
        store().add("article_comments", Json.obj("comment_id", "b1", "article_id", "a1", "parent_id", "",
                "member_id", "2", "content", "bob的评论", "add_time", 1800000000));
        MyCommentActivity a = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) a.rv.getAdapter();
        waitUntil(() -> adapter.getData().size() == 10);

        a.rv.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getData().size() == 12);
        a.rv.scrollToPosition(0);
        waitUntil(() -> a.rv.findViewHolderForAdapterPosition(0) != null);
        TextView first = a.rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals("评论12", first.getText().toString());

        a.rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a12", article.getStringExtra("articleId"));
    }
}
