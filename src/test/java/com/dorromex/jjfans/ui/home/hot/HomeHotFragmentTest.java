package com.dorromex.jjfans.ui.home.hot;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.home.HomeFragment;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.widget.WebViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;

import stubserver.Json;

import static com.dorromex.jjfans.ui.home.HomeFragmentTest.openHome;
import static com.dorromex.jjfans.ui.home.HomeFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeHotFragmentTest extends ServerTestCase {

    @Test
    public void showsTheAdsBannerOpeningTheirPagesAndPagesTheHotArticles() {
        int hotTotal = 0;
        for (JsonElement e : store().list("articles")) {
            if ("1".equals(Json.str(e.getAsJsonObject(), "is_recomment"))) hotTotal++;
        }
        MainActivity main = openHome();
        HomeFragment home = page(main, HomeFragment.class);
        View hotTab = home.getView().findViewById(R.id.tv_hometop_hot);
        click(hotTab);
        HomeHotFragment hot = page(main, HomeHotFragment.class);
        waitUntil(() -> hot.lists.size() == 10 && hot.mCb != null);
        assertEquals("十年金曲歌单推荐", hot.lists.get(0).getName());

        ViewPager banner = (ViewPager) hot.mCb.getChildAt(0);
        assertEquals(store().list("ads").size(), banner.getAdapter().getCount());
        waitUntil(() -> banner.getChildCount() > 0 && banner.getChildAt(0).getWidth() > 0);
        View shown = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) shown = banner.getChildAt(i);
        }
        JsonObject ad = store().list("ads").get(banner.getCurrentItem()).getAsJsonObject();
        shadowOf(main).clearNextStartedActivities();
        shown.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Json.str(ad, "link_url"), web.getStringExtra("url"));
        assertEquals(Json.str(ad, "title"), web.getStringExtra("title"));

        hot.rv.scrollToPosition(hot.adapter.getItemCount() - 1);
        int all = hotTotal;
        waitUntil(() -> hot.lists.size() == all);
        click(home.getView().findViewById(R.id.tv_hometop_all));
        click(hotTab);
        waitUntil(() -> hot.lists.size() == 10);
    }

    @Test
    public void aBannerThatFailsLateLeavesTheHotListShown() throws Exception {
        String server = System.getProperty("jjfans.server");
        try (ServerSocket hole = new ServerSocket(0)) {
            System.setProperty("jjfans.server", "http://127.0.0.1:" + hole.getLocalPort());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitUntil(() -> page(main, HomeHotFragment.class) != null);
            System.setProperty("jjfans.server", server);
            HomeHotFragment hot = page(main, HomeHotFragment.class);
            waitUntil(() -> hot.lists.size() == 10);
            hole.close();
            long until = System.currentTimeMillis() + 1500;
            waitUntil(() -> System.currentTimeMillis() > until);
            assertEquals(10, hot.lists.size());
            assertEquals(0, hot.adapter.getHeaderLayoutCount());
        }
    }
}
