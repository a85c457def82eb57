package com.dorromex.jjfans.zzserver;

import android.widget.EditText;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ServerHarnessCheckTest extends ServerTestCase {
    @Test
    public void a_leavesClicksOff() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void b_clicksWork() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edit_account)).setText("bob");
        click(a.findViewById(R.id.btn_login));
        waitUntil(() -> "请输入密码".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.edit_password)).setText("wrong");
        click(a.findViewById(R.id.btn_login));
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
