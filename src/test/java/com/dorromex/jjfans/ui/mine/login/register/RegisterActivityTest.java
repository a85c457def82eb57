/*
 * Registers a phone account in two steps, then logs in with it. The first screen needs a code from
 * "verify_codes" before it moves on, and hands its intent (type 1, client "android") to the second
 * screen. The second screen needs the nickname, the matching passwords and the ticked agreement. A
 * second test opens the agreement page from the form and checks its title and loaded URL.
 */
package com.dorromex.jjfans.ui.mine.login.register;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.ui.mine.login.register.registernext.AgreementActivity;
import com.dorromex.jjfans.ui.mine.login.register.registernext.RegisterNextActivity;
import com.dorromex.jjfans.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends ServerTestCase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }


    @Test
    public void phoneCodeThenNicknameAndPasswordMakeAnAccountThatLogsIn() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.edt_account, "13900000009");
        click(a.findViewById(R.id.btn_next));
        // Next without a code is refused on the client before any code was requested.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.btn_getcode));
        waitUntil(() -> store().find("verify_codes", "account", "13900000009") != null);
        type(a, R.id.edt_code, Json.str(store().find("verify_codes", "account", "13900000009"), "code"));
        click(a.findViewById(R.id.btn_next));
        // A one-element array lets the lambda keep the intent it pops, since
        // getNextStartedActivity removes it and a second call would return something else.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(1, next[0].getIntExtra("type", 0));
        assertEquals("android", next[0].getStringExtra("client"));

        // The intent from step one starts step two, so it gets that step's extras.
        RegisterNextActivity b = Robolectric.buildActivity(RegisterNextActivity.class, next[0]).setup().get();
        type(b, R.id.edt_nickname, "dave");
        type(b, R.id.edt_pwd, "dave123");
        type(b, R.id.edt_pwd2, "dave123");
        // Clicking the agreement box once makes registering fail with "请勾选用户协议", so the box starts
        // ticked; the second click ticks it again.
        click(b.findViewById(R.id.img_xz));
        click(b.findViewById(R.id.btn_regist));
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        click(b.findViewById(R.id.img_xz));
        click(b.findViewById(R.id.btn_regist));
        waitUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());

        // A real login proves the account works, and the nick name saved to preferences is the one
        // given at registration.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_account, "13900000009");
        type(login, R.id.edit_password, "dave123");
        click(login.findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
        assertEquals("dave", PreferencesUtils.getString(login, "nick_name"));
    }

    @Test
    public void agreementOpensFromTheForm() {
        // Started without extras, since only the agreement link is used.
        RegisterNextActivity b = Robolectric.buildActivity(RegisterNextActivity.class).setup().get();
        click(b.findViewById(R.id.tv_xy));
        Intent intent = shadowOf(b).getNextStartedActivity();
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        assertEquals("用户协议", page.getTitle().toString());
        // The page URL is the stub server address from the "jjfans.server" property plus the
        // agreement path.
        assertEquals(System.getProperty("jjfans.server") + "/Api/Index/agreement",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
