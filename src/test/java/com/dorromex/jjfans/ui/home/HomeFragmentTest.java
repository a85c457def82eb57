package com.dorromex.jjfans.ui.home;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends ServerTestCase {
    private static final int WHITE = 0xFFFFFFFF;

    /** The app's main screen on its home tab. */
    public static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_home));
        return main;
    }

    /** The page of that type among the screen's fragments and theirs (the home pager adds its pages to its own). */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        return page(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T page(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T nested = f.isAdded() ? page(f.getChildFragmentManager().getFragments(), type) : null;
            if (nested != null) return nested;
        }
        return null;
    }

    /**
     * Whether a list has settled: its first loads are sent at once and again by an autoRefresh 100 ms
     * later, so a test acts once the clock is past that (since t0) and no refresh is running.
     */
    public static boolean settled(long t0, PtrFrameLayout ptr) {
        return SystemClock.uptimeMillis() > t0 + 500 && !ptr.isRefreshing();
    }

    private void assertShown(HomeFragment home, int index, TextView tab) {
        assertEquals(index, home.viewpager_type.getCurrentItem());
        assertEquals(WHITE, tab.getCurrentTextColor());
    }

    @Test
    public void switchesSubTabsAndGatesCollectionsBehindTheLogin() {
        MainActivity main = openHome();
        HomeFragment home = page(main, HomeFragment.class);
        assertShown(home, 0, home.tv_hometop_all);
        click(home.tv_hometop_hot);
        assertShown(home, 1, home.tv_hometop_hot);
        assertEquals(0xFFFFCDD2, home.tv_hometop_all.getCurrentTextColor());

        shadowOf(main).clearNextStartedActivities();
        click(home.tv_hometop_collect);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertShown(home, 1, home.tv_hometop_hot);
        home.viewpager_type.setCurrentItem(2);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertShown(home, 1, home.tv_hometop_hot);

        login("alice");
        click(home.tv_hometop_collect);
        assertShown(home, 2, home.tv_hometop_collect);
        assertNull(shadowOf(main).getNextStartedActivity());
        click(home.tv_hometop_all);
        assertShown(home, 0, home.tv_hometop_all);
    }

    /** The home tab in front: the last one shown (the screen made anew also holds the one it restored). */
    private static HomeFragment shownHome(MainActivity main) {
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && !f.isHidden()) home = (HomeFragment) f;
        }
        return home;
    }

    @Test
    public void keepsItsPagesWorkingWhenTheScreenIsMadeAnew() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        click(screen.get().findViewById(R.id.tab_home));
        long t0 = SystemClock.uptimeMillis();
        waitUntil(() -> SystemClock.uptimeMillis() > t0 + 500);
        screen.recreate(); // as on turning the device
        HomeFragment restored = shownHome(screen.get());
        waitUntil(() -> restored.viewpager_type.getChildCount() > 0);
        click(restored.tv_hometop_hot);
        assertShown(restored, 1, restored.tv_hometop_hot);

        click(screen.get().findViewById(R.id.tab_vocal));
        click(screen.get().findViewById(R.id.tab_home));
        HomeFragment home = shownHome(screen.get());
        waitUntil(() -> home.viewpager_type.getChildCount() > 0);
        click(home.tv_hometop_hot);
        assertShown(home, 1, home.tv_hometop_hot);
    }
}
