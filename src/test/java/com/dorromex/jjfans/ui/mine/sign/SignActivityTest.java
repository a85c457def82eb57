/*
 * Checks sign-in: the map shows two markers, and the position row moves the camera. Signing in
 * stores a sign position, adds points and starts the success page, which is then built from that
 * same intent to check its texts.
 */
package com.dorromex.jjfans.ui.mine.sign;

import android.content.Intent;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.mine.sign.signsuccess.SignSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SignActivityTest extends ServerTestCase {

    @Test
    public void signInHereGivesPointsAndShowsTheSuccessPage() {
        login("alice");
        SignActivity a = Robolectric.buildActivity(SignActivity.class).setup().get();
        // Waiting for both markers ensures the map data has arrived before anything is clicked.
        waitUntil(() -> a.aMap.getMapScreenMarkers().size() == 2);
        click(a.findViewById(R.id.ll_jjposition));
        // Clicking the position row moves the camera to latitude 31.2304, compared within 1e-6.
        assertEquals(31.2304, a.aMap.getCameraPosition().target.latitude, 1e-6);

        a.findViewById(R.id.txt_integral).performClick();
        // `peekNextStartedActivity` leaves the intent in place, so `getNextStartedActivity` can
        // read it after the wait.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent success = shadowOf(a).getNextStartedActivity();
        assertEquals(SignSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(1, store().where("sign_positions", "member_id", "1").size());
        // One sign record exists for member 1, and the user's stored `integral` is now 125.
        assertEquals("125", store().user("1").get("integral").getAsString());

        // Built from the captured intent, so the page shows the gain and total that sign-in passed
        // along.
        SignSuccessActivity page = Robolectric.buildActivity(SignSuccessActivity.class, success).setup().get();
        assertEquals("+5 积分", ((TextView) page.findViewById(R.id.txt_increase)).getText().toString());
        assertEquals("当前积分：125", ((TextView) page.findViewById(R.id.txt_integral)).getText().toString());
    }
}
