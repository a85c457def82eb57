/*
 * Checks the home screen's "all" article list. It loads a first page of 10, shows a new article at
 * the top after a pull-to-refresh, and pages to the end on scroll. Opening an article goes to the
 * login screen while logged out and to the article's details once logged in.
 */
package com.dorromex.jjfans.ui.home.all;

import android.content.Intent;
import android.os.SystemClock;

import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.home.ArticleDetailsActivity;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;

import org.junit.Test;

import stubserver.Json;
import stubserver.Store;

import static com.dorromex.jjfans.ui.home.HomeFragmentTest.openHome;
import static com.dorromex.jjfans.ui.home.HomeFragmentTest.page;
import static com.dorromex.jjfans.ui.home.HomeFragmentTest.settled;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeAllFragmentTest extends ServerTestCase {

    @Test
    public void pagesTheArticlesAndOpensOneBehindTheLogin() {
        // The time is taken before the home screen opens, so settled() can tell when the first
        // load and its follow-up refresh are over.
        long t0 = SystemClock.uptimeMillis();
        MainActivity main = openHome();
        HomeAllFragment all = page(main, HomeAllFragment.class);
        waitUntil(() -> settled(t0, all.ptr) && all.lists.size() == 10);
        assertEquals("新单曲歌词解读", all.lists.get(0).getName());

        // An article stamped with the current time should sort first, newest to oldest, once the
        // list is refreshed.
        store().add("articles", Json.obj("id", "99", "name", "刚刚发布", "add_time", Store.now(), "click_count", "0",
                "type", 1, "is_video", 0, "photo_path", "", "is_recomment", "0"));
        // Each poll that does not yet see the new article asks for another refresh, so a refresh
        // that races with a running one is retried.
        waitUntil(() -> {
            if ("刚刚发布".equals(all.lists.get(0).getName())) return true;
            all.ptr.autoRefresh();
            return false;
        });
        // A refresh replaces the list with its first page of 10 rather than adding to it.
        assertEquals(10, all.lists.size());
        all.rv.scrollToPosition(all.adapter.getItemCount() - 1);
        // With the added article the list totals 15. The oldest, "全新专辑今日上线", ends up last at index
        // 14.
        waitUntil(() -> all.lists.size() == 15);
        assertEquals("全新专辑今日上线", all.lists.get(14).getName());

        all.rv.scrollToPosition(0);
        waitUntil(() -> all.rv.findViewHolderForAdapterPosition(0) != null);
        // Earlier starts are cleared so that only this click's started activity is read.
        shadowOf(main).clearNextStartedActivities();
        click(all.rv.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login("alice");
        click(all.rv.findViewHolderForAdapterPosition(0).itemView);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        // The top row is now the new article, so its id "99" is passed as the articleId extra.
        assertEquals("99", article.getStringExtra("articleId"));
    }
}
