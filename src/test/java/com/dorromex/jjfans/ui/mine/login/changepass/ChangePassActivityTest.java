/*
 * As alice, a wrong old password is refused with a toast and the screen stays open. The correct
 * one stores the new password and clears the session key. It also finishes the screen and starts
 * the login activity with the task cleared.
 */
package com.dorromex.jjfans.ui.mine.login.changepass;

import android.content.Intent;
import android.widget.EditText;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChangePassActivityTest extends ServerTestCase {

    /**
     * The new and confirm fields always get the same value, so only old-password checks are
     * exercised here.
     */
    private static void change(ChangePassActivity a, String old, String fresh) {
        ((EditText) a.findViewById(R.id.edt_oldpwd)).setText(old);
        ((EditText) a.findViewById(R.id.edt_newpwd)).setText(fresh);
        ((EditText) a.findViewById(R.id.edt_confirmpwd)).setText(fresh);
        click(a.findViewById(R.id.btn_change));
    }

    @Test
    public void newPasswordEndsTheSession() {
        login("alice");
        ChangePassActivity a = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        change(a, "nope", "alice456");
        waitUntil(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        change(a, "alice123", "alice456");
        waitUntil(a::isFinishing);
        assertEquals("alice456", Json.str(store().user("1"), "password"));
        // The key is overwritten with an empty string, not removed, so getString returns "" here
        // rather than null as after a refused login.
        assertEquals("", PreferencesUtils.getString(a, "key"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK in the flags means the login screen starts a fresh task, so back cannot
        // return to screens from the ended session.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
