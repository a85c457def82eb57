package com.dorromex.jjfans.ui.home.all;

import android.content.Intent;

import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.home.ArticleDetailsActivity;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;

import org.junit.Test;

import stubserver.Json;
import stubserver.Store;

import static com.dorromex.jjfans.ui.home.HomeFragmentTest.openHome;
import static com.dorromex.jjfans.ui.home.HomeFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeAllFragmentTest extends ServerTestCase {

    @Test
    public void pagesTheArticlesAndOpensOneBehindTheLogin() {
        MainActivity main = openHome();
        HomeAllFragment all = page(main, HomeAllFragment.class);
        waitUntil(() -> all.lists.size() == 10);
        assertEquals("新单曲歌词解读", all.lists.get(0).getName());

        store().add("articles", Json.obj("id", "99", "name", "刚刚发布", "add_time", Store.now(), "click_count", "0",
                "type", 1, "is_video", 0, "photo_path", "", "is_recomment", "0"));
        all.ptr.autoRefresh();
        waitUntil(() -> "刚刚发布".equals(all.lists.get(0).getName()));
        assertEquals(10, all.lists.size());
        int total = store().list("articles").size();
        all.rv.scrollToPosition(all.adapter.getItemCount() - 1);
        waitUntil(() -> all.lists.size() == total);

        all.rv.scrollToPosition(0);
        waitUntil(() -> all.rv.findViewHolderForAdapterPosition(0) != null);
        shadowOf(main).clearNextStartedActivities();
        click(all.rv.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login("alice");
        click(all.rv.findViewHolderForAdapterPosition(0).itemView);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("99", article.getStringExtra("articleId"));
    }
}
