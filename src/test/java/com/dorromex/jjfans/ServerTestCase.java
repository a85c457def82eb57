package com.dorromex.jjfans;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.dorromex.jjfans.ui.shopneed.global.SPMobileApplication;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the replacement backend (stubs/server): the server runs
 * in-process on a free port, `jjfans.server` points at it, and its data is back to the seed before
 * each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    /** Each Robolectric sandbox loads this class anew, so each has its own server; tests run one at a time. */
    private static StubServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        synchronized (ServerTestCase.class) {
            if (server == null) server = StubServer.start(0);
        }
        server.reset();
        System.setProperty("jjfans.server", server.url());
        // ButterKnife ignores clicks until a main-looper post re-enables them; an earlier test may have left it off
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /** The server's data, to check what the app stored there. */
    protected Store store() {
        return server.store;
    }

    /** Logs a seeded user (phone, email or nick_name) in and stores the session as LoginPresenter does. */
    protected JsonObject login(String account) {
        JsonObject d = server.login(account);
        Context c = RuntimeEnvironment.getApplication();
        PreferencesUtils.putString(c, "key", Json.str(d, "key"));
        PreferencesUtils.putString(c, "id", Json.str(d, "id"));
        PreferencesUtils.putInt(c, "is_comment", d.get("is_comment").getAsInt());
        PreferencesUtils.putString(c, "phone", Json.str(d, "phone"));
        PreferencesUtils.putString(c, "nick_name", Json.str(d, "nick_name"));
        PreferencesUtils.putString(c, "birthday", Json.str(d, "birthday"));
        PreferencesUtils.putInt(c, "sex", d.get("sex").getAsInt());
        PreferencesUtils.putString(c, "photo_path", Json.str(d, "photo_path"));
        PreferencesUtils.putString(c, "address", Json.str(d, "address"));
        PreferencesUtils.putString(c, "email", Json.str(d, "email"));
        PreferencesUtils.putString(c, "token", Json.str(d, "shop_token"));
        PreferencesUtils.putString(c, "ari_type", Json.str(d, "type"));
        PreferencesUtils.putString(c, "generateQuestions", Json.str(d, "autograph"));
        SPMobileApplication.getInstance().getLoginUser().setToken(Json.str(d, "shop_token"));
        return d;
    }

    /** Clicks the view and runs the main looper, so that a ButterKnife handler takes the next click too. */
    protected static void click(View v) {
        v.performClick();
        runDueTasks();
    }

    /**
     * Runs the main looper's due tasks one at a time, the clock moving 1 ms after each, so that a task that
     * re-posts itself until its animation ends (ultra-ptr's scroll back) can finish.
     */
    private static void runDueTasks() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 2000 && !looper.isIdle(); i++) {
            looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    /**
     * Runs the main looper, its clock moving with real time (so delayed posts run too), until the
     * condition holds; fails the test after 15 s (first requests are slow on a busy machine).
     */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            runDueTasks();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 15 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
