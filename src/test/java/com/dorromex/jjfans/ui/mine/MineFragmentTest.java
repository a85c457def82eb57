/*
 * Opens the main activity and finds the mine fragment among the fragment manager's fragments. It
 * checks the logged-out name, then logs in as alice and switches to the mine tab to see her
 * profile. It then clicks each entry row and checks which activity that row starts. The helpers
 * mine and text re-find the fragment on every call, so they return whatever is attached at that
 * moment.
 */
package com.dorromex.jjfans.ui.mine;

import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.mine.feedback.FeedBackActivity;
import com.dorromex.jjfans.ui.mine.login.changepass.ChangePassActivity;
import com.dorromex.jjfans.ui.mine.login.citymanager.CityManagerActivity;
import com.dorromex.jjfans.ui.mine.mybottle.AllBottleActivity;
import com.dorromex.jjfans.ui.mine.mycomment.MyCommentActivity;
import com.dorromex.jjfans.ui.mine.mynews.MyNewsActivity;
import com.dorromex.jjfans.ui.mine.mypoints.MyPointsActivity;
import com.dorromex.jjfans.ui.mine.mywallet.MyWalletActivity;
import com.dorromex.jjfans.ui.mine.rank.RankActivity;
import com.dorromex.jjfans.ui.mine.setting.SettingActivity;
import com.dorromex.jjfans.ui.mine.sign.SignActivity;
import com.dorromex.jjfans.ui.mine.studentdata.StudentDataActivity;
import com.dorromex.jjfans.ui.mine.studentdata.modifysign.ModifySignActivity;
import com.dorromex.jjfans.ui.shop.myshop.MyShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends ServerTestCase {

    @Test
    public void showsTheLoggedInUserAndOpensEachMineScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment may not be attached or have a view right after setup, and mine returns null
        // until then.
        waitUntil(() -> mine(main) != null && mine(main).getView() != null);
        // Before any login the name field shows "未登录".
        assertEquals("未登录", text(main, R.id.tv_name));

        login("alice");
        // Logging in alone does not update the view; tapping the tab re-shows the fragment, which
        // then reads alice's name and signature.
        main.findViewById(R.id.tab_mine).performClick();
        waitUntil(() -> !mine(main).isHidden());
        assertEquals("alice", text(main, R.id.tv_name));
        assertEquals("听了十年的歌", text(main, R.id.tv_sign));

        // rows and screens are parallel arrays of 14 entries, so a row's click must start the
        // class at the same index. Adding a row means adding its activity at the same position.
        int[] rows = {R.id.photo, R.id.tv_sign, R.id.ll_comment, R.id.ll_news, R.id.ll_points, R.id.ll_bottle, R.id.ll_rank,
                R.id.ll_sign, R.id.ll_wallet, R.id.ll_shop, R.id.ll_setting, R.id.ll_feedback, R.id.ll_password, R.id.ll_city};
        Class<?>[] screens = {StudentDataActivity.class, ModifySignActivity.class, MyCommentActivity.class,
                MyNewsActivity.class, MyPointsActivity.class, AllBottleActivity.class, RankActivity.class, SignActivity.class,
                MyWalletActivity.class, MyShopActivity.class, SettingActivity.class, FeedBackActivity.class,
                ChangePassActivity.class, CityManagerActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine(main).getView().findViewById(rows[i]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity started by its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Scans the attached fragments in order and returns the first MineFragment, or null if none is
     * attached yet.
     */
    private static MineFragment mine(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        return null;
    }

    private static String text(MainActivity main, int id) {
        // Throws if the fragment or its view is absent, which is why callers wait before reading
        // text.
        return ((TextView) mine(main).getView().findViewById(id)).getText().toString();
    }
}
