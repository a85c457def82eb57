/*
 * Opens the venue screen for city 1 and checks the header filled from the server and the titles of
 * its two tabs. It also checks that the map button passes the coordinates and the gallery button
 * opens the waterfall screen. Finally it checks that the second tab's web page loads the city
 * page, built from the jjfans.server system property.
 */
package com.dorromex.jjfans.ui.vocal;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.baidumap.LocationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TicketActivityTest extends ServerTestCase {

    /**
     * The title comes from city_name, and the server data is fetched for cityid.
     */
    private TicketActivity open() {
        return Robolectric.buildActivity(TicketActivity.class,
                new Intent().putExtra("cityid", "1").putExtra("city_name", "上海")).setup().get();
    }

    private static String text(TicketActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheVenueAndOpensMapAndGallery() {
        TicketActivity a = open();
        waitUntil(() -> text(a, R.id.tv_venue_name).equals("上海星光体育馆"));
        assertEquals("上海", a.getTitle().toString());
        // The two leading spaces are part of the expected text.
        assertEquals("  开场时间:19:30", text(a, R.id.tv_time));
        assertEquals("  上海市浦东新区滨江大道100号", text(a, R.id.tv_address));
        assertEquals("6张", text(a, R.id.tv_num));
        ViewPager tabs = a.findViewById(R.id.viewPager);
        assertEquals("精选资讯", tabs.getAdapter().getPageTitle(0));
        assertEquals("场馆详情", tabs.getAdapter().getPageTitle(1));

        click(a.findViewById(R.id.layout_tomap));
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        // The coordinates travel as doubles under the keys latitude and long, compared with a 1e-9
        // tolerance.
        assertEquals(31.2304, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(121.4737, map.getDoubleExtra("long", 0), 1e-9);
        click(a.findViewById(R.id.layout_towaterfall));
        assertEquals(WaterfallActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void venueDetailsTabLoadsTheCityPage() {
        TicketActivity a = open();
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Index 1 of the activity's fragments list is the venue tab, and its scrollable view is
        // the WebView. The URL appears only after the tab is selected, so it is polled.
        WebView page = (WebView) a.fragments.get(1).getScrollableView();
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        // The expected URL is the server property followed by the city page path with city_id=1.
        assertEquals(System.getProperty("jjfans.server") + "/Api/Index/cityWebview?city_id=1", url);
    }
}
