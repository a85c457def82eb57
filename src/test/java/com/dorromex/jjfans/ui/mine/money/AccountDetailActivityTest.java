/*
 * Tests the paged money log list for alice. Eleven records fill one page of ten, the next scroll
 * loads the rest, and a further scroll reports there is no more. A refused token sends the user to
 * login. A refresh that is still under way when the user scrolls must end with page one shown
 * again.
 */
package com.dorromex.jjfans.ui.mine.money;

import android.support.v7.widget.RecyclerView;

import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AccountDetailActivityTest extends ServerTestCase {

    /** Alice with eleven records, the first page of ten shown. */
    private AccountDetailActivity elevenRecordsFirstPageShown() {
        login("alice");
        // Each record gets a distinct add_time one second apart.
        for (int i = 1; i <= 11; i++) {
            store().add("money_logs", Json.obj("member_id", "1", "desc", "消费", "user_money", "-1.00",
                    "now_money", "499.00", "add_time", 1700000000 + i));
        }
        AccountDetailActivity a = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        RecyclerView rv = a.mPullLoadMoreRecyclerView.getRecyclerView();
        // Waiting for laid-out children too ensures the scroll has rows to move past and can reach
        // the end of the list.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 0);
        return a;
    }

    @Test
    public void recordsArePagedAndARefusedTokenOpensLogin() {
        AccountDetailActivity a = elevenRecordsFirstPageShown();
        RecyclerView rv = a.mPullLoadMoreRecyclerView.getRecyclerView();

        rv.scrollBy(0, 100000);
        // After loading past page one the adapter reports 12 items for the 11 records.
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        rv.scrollBy(0, 100000);
        // A scroll with nothing left shows "暂无更多" and adds no items.
        waitUntil(() -> "暂无更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rv.getAdapter().getItemCount());

        // A token the server refuses makes the new screen finish and start the login activity.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", "refused");
        AccountDetailActivity refused = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        waitUntil(refused::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingWhileARefreshIsOnItsWayShowsPageOneAgain() {
        AccountDetailActivity a = elevenRecordsFirstPageShown();
        RecyclerView rv = a.mPullLoadMoreRecyclerView.getRecyclerView();

        // The refresh starts and the scroll comes before its reply, and the list must end on page
        // one's ten items, not page one plus a second page.
        a.onRefresh();
        rv.scrollBy(0, 300);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 0);
    }
}
