/*
 * Checks alice's "collect" tab on the home screen. It pages her collected articles newest first
 * and opens one in the details screen. It also checks that an article uncollected there is gone
 * when the tab is shown again. The collect fragment found before the un-collecting is reused
 * afterwards, so the tab reloads the same list rather than building a new one.
 */
package com.dorromex.jjfans.ui.home.collect;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.home.ArticleDetailsActivity;
import com.dorromex.jjfans.ui.home.HomeFragment;
import com.dorromex.jjfans.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Json;

import static com.dorromex.jjfans.ui.home.HomeFragmentTest.openHome;
import static com.dorromex.jjfans.ui.home.HomeFragmentTest.page;
import static com.dorromex.jjfans.ui.home.HomeFragmentTest.settled;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeCollectFragmentTest extends ServerTestCase {

    @Test
    public void pagesMyCollectionsAndShowsAnUncollectedArticleGone() {
        login("alice");
        // Ten collections of articles 4 to 13 are added. The list later totals 12, so alice held
        // two before.
        for (int i = 4; i <= 13; i++) {
            store().add("article_collects", Json.obj("member_id", "1", "article_id", String.valueOf(i), "add_time", 1765000000 + i));
        }
        MainActivity main = openHome();
        HomeFragment home = page(main, HomeFragment.class);
        // The collect list starts loading when its tab is shown, so settled() counts from this
        // click.
        long t0 = SystemClock.uptimeMillis();
        click(home.getView().findViewById(R.id.tv_hometop_collect));
        HomeCollectFragment collect = page(main, HomeCollectFragment.class);
        waitUntil(() -> settled(t0, collect.ptr) && collect.lists.size() == 10);
        // Article 3 leads even though ten collections were added afterwards. Its existing record
        // therefore sorts ahead of them.
        assertEquals("3", collect.lists.get(0).getArticle_id());
        collect.rv.scrollToPosition(collect.adapter.getItemCount() - 1);
        waitUntil(() -> collect.lists.size() == 12);

        collect.rv.scrollToPosition(0);
        waitUntil(() -> collect.rv.findViewHolderForAdapterPosition(0) != null);
        shadowOf(main).clearNextStartedActivities();
        click(collect.rv.findViewHolderForAdapterPosition(0).itemView);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("articleId"));

        // The details screen is built from the intent the click started, so it opens article 3.
        ArticleDetailsActivity article = Robolectric.buildActivity(ArticleDetailsActivity.class, open).setup().get();
        View star = article.findViewById(R.id.iv_collection);
        // The star only becomes selected once the screen has learned that the article is
        // collected.
        waitUntil(star::isSelected);
        click(star);
        waitUntil(() -> !star.isSelected());
        click(home.getView().findViewById(R.id.tv_hometop_hot));
        click(home.getView().findViewById(R.id.tv_hometop_collect));
        // Switching to the hot tab and back reloads the list. With article 3 gone, article 2
        // leads, and the first page still holds 10 of the 11 left.
        waitUntil(() -> collect.lists.size() == 10 && "2".equals(collect.lists.get(0).getArticle_id()));
    }
}
