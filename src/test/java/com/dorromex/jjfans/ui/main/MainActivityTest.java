package com.dorromex.jjfans.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.widget.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTestCase {
    private static final int[] TABS = {R.id.tab_home, R.id.tab_message, R.id.tab_vocal, R.id.tab_shop, R.id.tab_mine};
    private MainActivity main;

    @Test
    public void opensOnTheCitiesAndEachTabShowsItsPageOrTheLogin() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView city1 = main.findViewById(R.id.btn_city1);
        final String firstCity = Json.str(store().list("cities").get(0).getAsJsonObject(), "city_name");
        waitUntil(() -> firstCity.equals(city1.getText().toString()));
        assertShown(2);

        tap(0);
        assertShown(0);
        for (int tab : new int[]{1, 4}) {
            tap(tab);
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertShown(0);
        }
        tap(3);
        assertShown(3);
        tap(2);
        assertShown(2);

        login("alice");
        tap(4);
        assertShown(4);
        tap(1);
        assertShown(1);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tabPageAndWebPageShowTheirTitleAndContent() {
        login("alice");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(1);
        final TextView point = main.findViewById(R.id.tv_point);
        waitUntil(() -> "120".equals(point.getText().toString()));
        assertEquals("瓶中信", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());

        click(main.findViewById(R.id.img_rule));
        Intent rule = shadowOf(main).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, rule).setup().get();
        assertEquals("瓶中信规则", web.getSupportActionBar().getTitle().toString());
        WebView page = web.findViewById(R.id.webview);
        assertEquals(System.getProperty("jjfans.server") + "/Api/Index/stragegy", shadowOf(page).getLastLoadedUrl());
    }

    private void tap(int tab) {
        click(main.findViewById(TABS[tab]));
    }

    private void assertShown(int tab) {
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        for (int i = 0; i < TABS.length; i++) {
            assertEquals("page " + i, i != tab, pages.get(i).isHidden());
            assertEquals("tab " + i, i == tab, main.findViewById(TABS[i]).isSelected());
        }
        assertTrue(pages.get(tab).getView().isShown());
    }
}
