/*
 * Uses the news fragment, index 0 of the venue screen's fragments, to check paging,
 * pull-to-refresh and opening an article. The first page has 10 entries, and scrolling to the last
 * adds 2 more for 12. After article 101 is renamed in the store, a refresh must show the new name
 * first. Tapping a row leads to login while logged out, and to the article with id 101 after
 * login.
 */
package com.dorromex.jjfans.ui.vocal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.home.ArticleDetailsActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VoaclNewsFragmentTest extends ServerTestCase {

    @Test
    public void cityArticlesPageRefreshAndOpen() {
        TicketActivity a = Robolectric.buildActivity(TicketActivity.class,
                new Intent().putExtra("cityid", "1").putExtra("city_name", "上海")).setup().get();
        VoaclNewsFragment news = (VoaclNewsFragment) a.fragments.get(0);
        waitUntil(() -> news.adapter.getData().size() == 10);
        assertEquals("演唱会官方售票渠道公布", news.adapter.getData().get(0).getName());

        // Scrolling to the last item is what requests the next page.
        news.rv.scrollToPosition(news.adapter.getItemCount() - 1);
        waitUntil(() -> news.adapter.getData().size() == 12);

        // Renamed in the store before refreshing, so the refreshed first page carries the new
        // name.
        store().find("articles", "id", "101").addProperty("name", "售票渠道更新");
        news.ptr.autoRefresh(true);
        waitUntil(() -> news.adapter.getData().get(0).getName().equals("售票渠道更新"));

        news.rv.scrollToPosition(0);
        // Rows are bound on the layout after scrolling, so the view holder is polled for.
        waitUntil(() -> news.rv.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = news.rv.findViewHolderForAdapterPosition(0);
        assertEquals("售票渠道更新", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        click(row.itemView.findViewById(R.id.item));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        login("alice");
        // The same bound row is tapped again after login. Login is therefore judged at tap time,
        // not when the row was bound.
        click(row.itemView.findViewById(R.id.item));
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("articleId"));
    }
}
