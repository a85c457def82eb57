/*
 * Checks the main screen's bottom tabs. At start it shows the city buttons filled from the server
 * and the tab at index 2. For a visitor, the message and mine tabs start the login screen and the
 * page already shown stays. After login every tab shows its own page. assertShown relies on the
 * fragment manager listing the pages in the same order as TABS.
 */
package com.dorromex.jjfans.ui.main;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTestCase {
    /**
     * The order matters: assertShown pairs the fragment at each index with the tab id at the same
     * index.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_message, R.id.tab_vocal, R.id.tab_shop, R.id.tab_mine};
    private MainActivity main;

    @Test
    public void opensOnTheCitiesAndEachTabShowsItsPageOrTheLogin() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView city1 = main.findViewById(R.id.btn_city1);
        final String firstCity = Json.str(store().list("cities").get(0).getAsJsonObject(), "city_name");
        // Filling the first city button is asynchronous and its text must match the first stored
        // city name.
        waitUntil(() -> firstCity.equals(city1.getText().toString()));
        assertShown(2);

        tap(0);
        assertShown(0);
        // Tabs 1 and 4 need a login. Each tap starts the login screen and leaves the home page at
        // index 0 shown.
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
        // Once logged in, no further login start is queued.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private void tap(int tab) {
        click(main.findViewById(TABS[tab]));
    }

    private void assertShown(int tab) {
        // Every page except the chosen one must be hidden, and only the chosen tab may be
        // selected.
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        for (int i = 0; i < TABS.length; i++) {
            assertEquals("page " + i, i != tab, pages.get(i).isHidden());
            assertEquals("tab " + i, i == tab, main.findViewById(TABS[i]).isSelected());
        }
        // The page's view must actually be on screen, not merely not hidden.
        assertTrue(pages.get(tab).getView().isShown());
    }
}
