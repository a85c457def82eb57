/*
 * Logged in as bob, an empty submit is refused with a toast. The filled-in text is then sent: the
 * activity finishes, the feedback is stored under bob's member_id "2", and the main activity is
 * started.
 */
package com.dorromex.jjfans.ui.mine.feedback;

import android.widget.EditText;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FeedBackActivityTest extends ServerTestCase {

    @Test
    public void textReachesTheServer() {
        login("bob");
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(a.findViewById(R.id.btn_commit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_content)).setText("希望增加更多城市");
        click(a.findViewById(R.id.btn_commit));
        waitUntil(a::isFinishing);
        // Member id "2" is bob's, so this checks the feedback is tied to the session user.
        assertEquals("希望增加更多城市", Json.str(store().find("feedbacks", "member_id", "2"), "content"));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
