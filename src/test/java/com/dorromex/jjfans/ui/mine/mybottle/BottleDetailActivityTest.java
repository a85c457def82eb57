/*
 * Exercises the bottle detail screen, opened with a bottle id in `news_id` and a `type` extra,
 * where "2" marks a picked bottle and "1" the user's own thrown one. It checks liking, the
 * screenshot share, opening comments and throwing back. It also checks that these buttons do
 * nothing before the bottle has loaded, and that a screenshot needs mounted storage. `open` logs
 * in and builds the screen before every test.
 */
package com.dorromex.jjfans.ui.mine.mybottle;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;
import com.dorromex.jjfans.ui.message.bottlecomment.BottleCommentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BottleDetailActivityTest extends ServerTestCase {
    private BottleDetailActivity screen;

    private void open(String bottleId, String type) {
        login("alice");
        screen = Robolectric.buildActivity(BottleDetailActivity.class,
                new Intent().putExtra("news_id", bottleId).putExtra("type", type)).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedBottleActions() {
        open("2", "2");
        // The owner's name appearing marks that the details have arrived; later checks rely on
        // that.
        waitUntil(() -> text(R.id.txt_name).equals("bob"));
        assertEquals("第一次扔瓶子，捡到的朋友说声你好", text(R.id.tv_bottlecontent));
        assertEquals(View.GONE, screen.findViewById(R.id.videoplayer).getVisibility());

        click(screen.findViewById(R.id.layout_zan));
        waitUntil(() -> text(R.id.tv_zan).equals("1"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(screen.findViewById(R.id.btn_jietu));
        // A screenshot with storage mounted records a share; the count reaching 2 means one was
        // added to an existing one.
        waitUntil(() -> store().where("bottle_shares", "bottle_id", "2").size() == 2);

        click(screen.findViewById(R.id.btn_comment));
        Intent comments = shadowOf(screen).getNextStartedActivity();
        assertEquals(BottleCommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("2", comments.getStringExtra("bottle_id"));

        // Throwing back clears `holder` on the stored bottle and finishes the screen.
        click(screen.findViewById(R.id.btn_throw));
        waitUntil(screen::isFinishing);
        assertEquals("", Json.str(store().find("bottles", "bottle_id", "2"), "holder"));
    }

    @Test
    public void actionsWaitForTheBottleAndAScreenshotForStorage() {
        // All four clicks happen inside a block synchronized on the store. Afterwards no screen
        // was started, `holder` is still "1" and no share was added, so none of the clicks took
        // effect.
        synchronized (store()) {
            open("2", "2");
            click(screen.findViewById(R.id.btn_comment));
            click(screen.findViewById(R.id.btn_throw));
            click(screen.findViewById(R.id.layout_zan));
            click(screen.findViewById(R.id.btn_jietu));
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
        waitUntil(() -> text(R.id.txt_name).equals("bob"));
        assertEquals("1", Json.str(store().find("bottles", "bottle_id", "2"), "holder"));

        // With storage unmounted the screenshot click is checked straight away: the share count
        // stays at 1.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(screen.findViewById(R.id.btn_jietu));
        assertEquals(1, store().where("bottle_shares", "bottle_id", "2").size());
    }

    @Test
    public void ownThrownBottleShowsItsVideoAndNoThrowBack() {
        open("3", "1");
        // Waiting for a like count of 2 marks that this bottle's details are shown.
        waitUntil(() -> text(R.id.tv_zan).equals("2"));
        // The like icon is already selected, and throwing back is hidden for the user's own
        // bottle.
        assertTrue(screen.findViewById(R.id.iv_zan).isSelected());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_throw).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.videoplayer).getVisibility());
    }
}
