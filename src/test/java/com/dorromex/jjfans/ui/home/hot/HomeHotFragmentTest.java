/*
 * Checks the home screen's hot tab. The hot articles are paged, a newly recommended article moves
 * to the top on reload, and the ad banner holds one page per stored ad. Tapping the banner page in
 * view opens that ad's link in the web view screen. A second test holds the ad request in an OkGo
 * interceptor until the list is shown and then fails it, to check that the late failure leaves the
 * list alone and builds no banner.
 */
package com.dorromex.jjfans.ui.home.hot;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.home.HomeFragment;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.widget.WebViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.lzy.okgo.OkGo;

import org.junit.Test;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Json;
import stubserver.Store;

import static com.dorromex.jjfans.ui.home.HomeFragmentTest.openHome;
import static com.dorromex.jjfans.ui.home.HomeFragmentTest.page;
import static com.dorromex.jjfans.ui.home.HomeFragmentTest.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeHotFragmentTest extends ServerTestCase {

    @Test
    public void showsTheAdsBannerOpeningTheirPagesAndPagesTheHotArticles() {
        // The count starts at 1 for the article added further down. Each stored article with
        // is_recomment "1" and an empty city_id is one more that the fully paged hot list should
        // hold.
        int hotCount = 1;
        for (JsonElement e : store().list("articles")) {
            JsonObject a = e.getAsJsonObject();
            if ("1".equals(Json.str(a, "is_recomment")) && Json.str(a, "city_id").isEmpty()) hotCount++;
        }
        long t0 = SystemClock.uptimeMillis();
        MainActivity main = openHome();
        HomeHotFragment hot = page(main, HomeHotFragment.class);
        // mCb is awaited too, since the banner arrives by a request separate from the list.
        waitUntil(() -> settled(t0, hot.ptr) && hot.lists.size() == 10 && hot.mCb != null);
        assertEquals("十年金曲歌单推荐", hot.lists.get(0).getName());
        // The new recommended article has click_count 999 and the current time, and it is expected
        // to lead the list after the tab reloads.
        store().add("articles", Json.obj("id", "98", "name", "热议中", "add_time", Store.now(), "click_count", "999",
                "type", 0, "is_video", 0, "photo_path", "", "is_recomment", "1"));
        HomeFragment home = page(main, HomeFragment.class);
        View hotTab = home.getView().findViewById(R.id.tv_hometop_hot);
        click(hotTab);
        waitUntil(() -> "热议中".equals(hot.lists.get(0).getName()));

        // The banner's first child is its ViewPager, and its adapter has one page per stored ad.
        ViewPager banner = (ViewPager) hot.mCb.getChildAt(0);
        assertEquals(store().list("ads").size(), banner.getAdapter().getCount());
        // The pages get a width only after layout, and without it the scroll-offset match below
        // would find nothing.
        waitUntil(() -> banner.getChildCount() > 0 && banner.getChildAt(0).getWidth() > 0);
        View shown = null;
        // The page in view is the child whose left edge equals the pager's scroll offset.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) shown = banner.getChildAt(i);
        }
        // The current item indexes the stored ads, which the started intent's url and title must
        // match.
        JsonObject ad = store().list("ads").get(banner.getCurrentItem()).getAsJsonObject();
        shadowOf(main).clearNextStartedActivities();
        shown.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Json.str(ad, "link_url"), web.getStringExtra("url"));
        assertEquals(Json.str(ad, "title"), web.getStringExtra("title"));

        hot.rv.scrollToPosition(hot.adapter.getItemCount() - 1);
        // hotCount is changed in the loop above, so it is copied into a variable the lambda can
        // capture.
        int all = hotCount;
        waitUntil(() -> hot.lists.size() == all);
        hot.rv.scrollToPosition(0);
        // Switching to "all" and back reloads the hot list down to its first page of 10.
        click(home.getView().findViewById(R.id.tv_hometop_all));
        click(hotTab);
        waitUntil(() -> hot.lists.size() == 10);
    }

    @Test
    public void aBannerFailingAfterTheListLeavesTheListShown() {
        // The latch lets the ad request wait until the test has seen the list.
        CountDownLatch listShown = new CountDownLatch(1);
        // The interceptor runs on OkGo's request thread. Only requests whose path ends in
        // "/adList" are held, for up to 15 seconds, and then failed with an IOException. All other
        // requests go through.
        OkGo.getInstance().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/adList")) {
                try {
                    listShown.await(15, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                throw new IOException("the ads server does not answer");
            }
            return chain.proceed(chain.request());
        });
        long t0 = SystemClock.uptimeMillis();
        MainActivity main = openHome();
        HomeHotFragment hot = page(main, HomeHotFragment.class);
        waitUntil(() -> settled(t0, hot.ptr) && hot.lists.size() == 10);
        listShown.countDown();
        // One second of wall-clock time gives the failed ad request room to come back and be
        // handled before the checks.
        long until = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > until);
        assertEquals(10, hot.lists.size());
        assertNull(hot.mCb);
    }
}
