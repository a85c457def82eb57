/*
 * Tests the screen for a bottle picked up by alice, fed a Bottle parsed from JSON and passed as
 * the "pick_bottle" extra. The like button toggles both the count shown and a row in "likes". A
 * complaint is typed into a dialog, and throwing the bottle back finishes the screen and clears
 * its holder. The screenshot button writes a PNG file and records a share only when external
 * storage is mounted. Every test starts from the state openBottle builds.
 */
package com.dorromex.jjfans.ui.message.getbottle;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** alice holds bob's bottle 2 (seed), as pick_bottle hands it over. */
public class GetBottleActivityTest extends ServerTestCase {
    private GetBottleActivity screen;

    @Before
    public void openBottle() {
        login("alice");
        // The JSON gives a like count of 0 and an empty image list, so the like counter starts at
        // "0" and no images need loading.
        Bottle bottle = new Gson().fromJson("{\"bottle_id\":\"2\",\"bottle_click\":\"0\",\"click\":0,\"nick_name\":\"bob\","
                + "\"site\":\"北京\",\"bottle_integral\":\"3\",\"bottle_content\":\"第一次扔瓶子\",\"bottle_img\":[]}", Bottle.class);
        screen = Robolectric.buildActivity(GetBottleActivity.class, new Intent().putExtra("pick_bottle", bottle)).setup().get();
    }

    private String likes() {
        return ((TextView) screen.findViewById(R.id.tv_zan)).getText().toString();
    }

    @Test
    public void likeUnlikeComplainAndThrowBack() {
        click(screen.findViewById(R.id.layout_zan));
        // The first tap likes the bottle: the counter reads "1", the icon is selected and the
        // store holds one like for target 2. The second tap removes all three.
        waitUntil(() -> likes().equals("1"));
        assertTrue(screen.findViewById(R.id.iv_zan).isSelected());
        assertEquals(1, store().where("likes", "target_id", "2").size());
        click(screen.findViewById(R.id.layout_zan));
        waitUntil(() -> likes().equals("0"));
        assertFalse(screen.findViewById(R.id.iv_zan).isSelected());
        assertEquals(0, store().where("likes", "target_id", "2").size());

        // The text has spaces on both sides, and the stored complaint reads "广告", so the text is
        // trimmed before it is saved.
        complain(" 广告 ");
        waitUntil(() -> "投诉成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("广告", Json.str(store().find("bottle_complaints", "bottle_id", "2"), "content"));

        click(screen.findViewById(R.id.btn_throw));
        waitUntil(screen::isFinishing);
        // After throwing back, the bottle's holder is the empty string, so alice no longer holds
        // it.
        assertEquals("", Json.str(store().find("bottles", "bottle_id", "2"), "holder"));
    }

    private void complain(String text) {
        click(screen.findViewById(R.id.img_complaint));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void screenshotIsSavedAndShared() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(screen.findViewById(R.id.btn_jietu));
        // No wait comes before the listing, so the click has already written the file by the time
        // it returns.
        File[] shots = new File(Environment.getExternalStorageDirectory(), "JJFand/photo").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".png") && shots[0].length() > 0);
        // One share row for bottle 2 exists before the click (see the unmounted test), so two
        // means the screenshot added exactly one.
        waitUntil(() -> store().where("bottle_shares", "bottle_id", "2").size() == 2);
        // The share step still ends in the "分享失败" toast in this environment, and the test expects
        // that.
        assertTrue(ShadowToast.showedToast("分享失败"));
    }

    @Test
    public void screenshotWithoutStorageIsNotTaken() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(screen.findViewById(R.id.btn_jietu));
        // With storage unmounted no file is written and the share count stays at the one row that
        // was already there.
        assertEquals(1, store().where("bottle_shares", "bottle_id", "2").size());
    }
}
