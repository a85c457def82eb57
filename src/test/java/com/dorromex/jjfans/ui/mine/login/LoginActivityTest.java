/*
 * Tests the login screen. A correct password stores the session key and shop token in preferences
 * and opens the main screen. Empty and wrong passwords are refused without finishing, and the left
 * button goes to main without logging in. A WeChat tap fails and reports it, while a
 * presenter-level third-party sign-in creates a session.
 */
package com.dorromex.jjfans.ui.mine.login;

import android.widget.EditText;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerTestCase {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields before clicking, so each call tests the pair as given.
     */
    private static void signIn(LoginActivity a, String account, String password) {
        ((EditText) a.findViewById(R.id.edit_account)).setText(account);
        ((EditText) a.findViewById(R.id.edit_password)).setText(password);
        click(a.findViewById(R.id.btn_login));
    }

    @Test
    public void rightPasswordStoresTheSessionAndOpensMain() {
        LoginActivity a = open();
        signIn(a, "alice", "alice123");
        waitUntil(a::isFinishing);
        // The "key" preference equals the user's stored key, and the "token" preference is filled
        // from the user's "shop_token" field.
        assertEquals(Json.str(store().user("1"), "key"), PreferencesUtils.getString(a, "key"));
        assertEquals(Json.str(store().user("1"), "shop_token"), PreferencesUtils.getString(a, "token"));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongOrEmptyPasswordIsRefused() {
        LoginActivity a = open();
        signIn(a, "alice", "");
        // An empty password is rejected on the client with a toast and no server call.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        signIn(a, "alice", "wrong");
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the key preference unset, so getString returns null.
        assertNull(PreferencesUtils.getString(a, "key"));
        assertFalse(a.isFinishing());
        // The left button opens the main activity even though no session exists.
        click(a.findViewById(R.id.btnLeft));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void socialSignInTellsTheUserItIsNotAvailable() {
        LoginActivity a = open();
        click(a.findViewById(R.id.iv_wxlogin));
        // The tap ends in the "授权登陆失败" toast, and the progress dialog it raised is no longer
        // showing.
        waitUntil(() -> "授权登陆失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Calling the presenter directly skips the WeChat step. The stored user with this openid
        // gets a key, which becomes the session key, and the nick name given here is saved too.
        a.presenter.thirdPartyLogin("wx-openid-7", "Uploads/head/wx.png", 2, "wxfan", "");
        waitUntil(a::isFinishing);
        assertEquals(Json.str(store().find("users", "openid", "wx-openid-7"), "key"), PreferencesUtils.getString(a, "key"));
        assertEquals("wxfan", PreferencesUtils.getString(a, "nick_name"));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
