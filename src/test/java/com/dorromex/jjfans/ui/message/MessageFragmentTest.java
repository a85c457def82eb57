/*
 * Exercises the message ("瓶中信") tab. It covers the check of a login key that a later login
 * replaced, the tab's user and points, picking another member's bottle until the sea is empty, and
 * throwing a new bottle with a picture. It also opens the rules page and guide, and covers leaving
 * the screen while a pick's answers are still due. openTab() builds the main screen and keeps the
 * message fragment's view in tab, which text() and the clicks use. started() drains the
 * application's queue of started activities to find one of a given class.
 */
package com.dorromex.jjfans.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.main.MainActivity;
import com.dorromex.jjfans.ui.message.getbottle.GetBottleActivity;
import com.dorromex.jjfans.ui.message.release.ReleasePhotoActivity;
import com.dorromex.jjfans.ui.mine.login.LoginActivity;
import com.dorromex.jjfans.util.PreferencesUtils;
import com.dorromex.jjfans.widget.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class MessageFragmentTest extends ServerTestCase {
    /**
     * screen is kept so a test can pause, stop and destroy the activity, and main is the activity
     * itself.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    /**
     * The message fragment's root view, set by openTab().
     */
    private View tab;

    private void openTab() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        click(main.findViewById(R.id.tab_message));
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) tab = f.getView();
        }
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private Intent started(Class<?> screen) {
        Intent i;
        // Started activities for other classes are taken off the queue and dropped, so a later
        // call only sees starts after the one returned. Null means none of that class is left.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        return null;
    }

    @Test
    public void visitorStartIsNotSentToLogin() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait lasts 1.5 seconds of wall-clock time, so that a login start prompted by a late
        // answer would still be caught.
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(null, started(LoginActivity.class));
    }

    @Test
    public void keyThatALaterLoginReplacedIsSentToLogin() {
        // Logging in again gives alice a new key. Putting the first key back in the preferences
        // makes the app present a key the server no longer accepts.
        String replaced = Json.str(login("alice"), "key");
        login("alice");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "key", replaced);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] login = new Intent[1];
        waitUntil(() -> (login[0] = started(LoginActivity.class)) != null);
        // The login screen must start a fresh task that clears the old one, with exactly these two
        // flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login[0].getFlags());
        waitUntil(() -> "您的账号已在其他地方登陆".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tabShowsUserAndPoints() {
        login("alice");
        openTab();
        waitUntil(() -> text(R.id.tv_point).equals("120"));
        assertEquals("alice", text(R.id.tv_name));
        assertEquals("瓶中信", text(R.id.tvTitle));
    }

    @Test
    public void pickShowsAnotherUsersBottleThenTheSeaIsEmpty() {
        login("alice");
        openTab();
        click(tab.findViewById(R.id.img_jian));
        // The picking animation shows while the pick is in flight and is hidden once the bottle
        // screen has been started.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.gif_lpz).getVisibility());
        Intent[] shown = new Intent[1];
        waitUntil(() -> (shown[0] = started(GetBottleActivity.class)) != null);
        assertEquals(View.GONE, tab.findViewById(R.id.gif_lpz).getVisibility());
        Activity bottle = Robolectric.buildActivity(GetBottleActivity.class, shown[0]).setup().get();
        assertEquals("bob", ((TextView) bottle.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("北京", ((TextView) bottle.findViewById(R.id.txt_local)).getText().toString());
        assertEquals("今晚的演唱会太棒了，有人一起去吗？", ((TextView) bottle.findViewById(R.id.tv_bottlecontent)).getText().toString());
        assertEquals("1", ((TextView) bottle.findViewById(R.id.tv_zan)).getText().toString());
        assertEquals(2, ((android.support.v7.widget.RecyclerView) bottle.findViewById(R.id.recycle_bottle)).getAdapter().getItemCount());
        // Picking records alice, member "1", as the bottle's holder, so it cannot be picked again.
        assertEquals("1", Json.str(store().find("bottles", "bottle_id", "1"), "holder"));

        click(tab.findViewById(R.id.img_jian));
        // The only bottle left to pick is now held, so a second pick ends in the empty-sea toast
        // and no bottle screen.
        waitUntil(() -> "大海里暂时没有瓶子了，过会儿再来吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, started(GetBottleActivity.class));
    }

    /** The server is held until the screen is gone, so the points and pick answers come after it; nothing may throw, on any thread. */
    private void pickThenLeave(long beforeLeaving) throws Exception {
        // Exceptions from any thread are recorded through the default handler, and the previous
        // handler is restored in the finally block.
        Throwable[] thrown = new Throwable[1];
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        try {
            login("alice");
            // While this block holds the store's monitor, server work that needs it waits. The
            // pick is therefore sent but cannot be answered until after the screen is destroyed.
            synchronized (store()) {
                openTab();
                click(tab.findViewById(R.id.img_jian));
                Thread.sleep(beforeLeaving);
                screen.pause().stop().destroy();
            }
            // Three seconds of wall-clock time let the held answers arrive and be handled after
            // the screen is gone.
            long end = System.currentTimeMillis() + 3000;
            waitUntil(() -> System.currentTimeMillis() > end);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        assertEquals(null, thrown[0]);
        assertEquals(null, started(GetBottleActivity.class));
    }

    @Test
    public void leavingDuringThePickUpIsSafe() throws Exception {
        // The screen is destroyed right after the tap.
        pickThenLeave(0);
    }

    @Test
    public void leavingBeforeThePickedBottleArrivesIsSafe() throws Exception {
        // The screen is destroyed 2.5 seconds after the tap, still before the server can answer.
        pickThenLeave(2500);
    }

    @Test
    public void throwANewBottleWithAPicture() throws Exception {
        login("alice");
        openTab();
        click(tab.findViewById(R.id.img_throw));
        // Throwing starts the release screen for a result, and the test builds that screen from
        // the same intent.
        ShadowActivity.IntentForResult throwing = shadowOf(main).getNextStartedActivityForResult();
        ReleasePhotoActivity release = Robolectric.buildActivity(ReleasePhotoActivity.class, throwing.intent).setup().get();

        // A three-byte file in the app's files directory serves as the picture. Its Uri is handed
        // back as the gallery's result.
        File file = new File(release.getFilesDir(), "photo.jpg");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        Uri picture = Uri.fromFile(file);
        click(release.findViewById(R.id.img_add));
        Intent gallery = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(release).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));

        click(release.findViewById(R.id.btn_release));
        // Releasing with no text is refused with a toast, and nothing is stored.
        assertEquals("请输入漂流瓶内容", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.et_content)).setText("今天也在听歌");
        click(release.findViewById(R.id.btn_release));
        waitUntil(release::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
        JsonObject thrown = store().find("bottles", "bottle_content", "今天也在听歌");
        assertEquals("1", Json.str(thrown, "member_id"));
        // The stored bottle belongs to member "1" and has exactly one image, the one chosen above.
        assertEquals(1, thrown.getAsJsonArray("bottle_img").size());

        // Feeding RESULT_OK back to the main screen plays the throw animation, which hides itself
        // later.
        shadowOf(main).receiveResult(throwing.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.gif_rpz).getVisibility());
        waitUntil(() -> tab.findViewById(R.id.gif_rpz).getVisibility() == View.GONE);
    }

    @Test
    public void rulesPageAndGuideOpen() {
        login("alice");
        openTab();
        click(tab.findViewById(R.id.img_rule));
        Intent rules = started(WebViewActivity.class);
        Activity page = Robolectric.buildActivity(WebViewActivity.class, rules).setup().get();
        assertEquals("瓶中信规则", page.getTitle().toString());
        // The URL is the jjfans.server system property with the rules path appended.
        assertEquals(System.getProperty("jjfans.server") + "/Api/Index/stragegy",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        click(tab.findViewById(R.id.tv_raiders));
        assertNotNull(started(GetBottleRaidersActivity.class));
    }
}
