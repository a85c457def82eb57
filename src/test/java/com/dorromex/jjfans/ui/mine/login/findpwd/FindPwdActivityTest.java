/*
 * Resets bob's password with a mailed code. Requesting the code makes the server store it in
 * "verify_codes". A wrong code is refused and the screen stays open. The stored code finishes the
 * screen with a toast and saves the new password for user "2".
 */
package com.dorromex.jjfans.ui.mine.login.findpwd;

import android.widget.EditText;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FindPwdActivityTest extends ServerTestCase {

    private static void type(FindPwdActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void mailedCodeSetsANewPassword() {
        FindPwdActivity a = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        type(a, R.id.edt_account, "bob@example.com");
        click(a.findViewById(R.id.btn_getcode));
        waitUntil(() -> store().find("verify_codes", "account", "bob@example.com") != null);
        // Picks a code that differs from the stored one: "111111" if it is "000000", otherwise
        // "000000".
        type(a, R.id.edt_code, "000000".equals(code()) ? "111111" : "000000");
        type(a, R.id.edt_pwd, "bob456");
        type(a, R.id.edt_pwd2, "bob456");
        click(a.findViewById(R.id.btn_next));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        // Only the code changes; the two password fields keep "bob456" from the first attempt.
        type(a, R.id.edt_code, code());
        click(a.findViewById(R.id.btn_next));
        waitUntil(a::isFinishing);
        assertEquals("密码已重置，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("bob456", Json.str(store().user("2"), "password"));
    }

    /**
     * Reads the code the server currently stores for bob's address, so it matches the latest
     * request.
     */
    private String code() {
        return Json.str(store().find("verify_codes", "account", "bob@example.com"), "code");
    }
}
