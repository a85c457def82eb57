package com.dorromex.jjfans.ui.mine.mybottle;

import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Json;

import static org.robolectric.Shadows.shadowOf;

public class ScratchLoopTest extends ServerTestCase {
    AllBottleActivity screen;
    private RecyclerView list(int page) {
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_type + ":" + page);
        return f.getView().findViewById(R.id.rv);
    }
    private int size(int page) {
        return ((BaseQuickAdapter) list(page).getAdapter()).getData().size();
    }
    @Test
    public void loop() throws Exception {
        login("alice");
        for (int i = 0; i < 11; i++) {
            store().add("bottles", Json.obj("bottle_id", "20" + i, "member_id", "2", "holder", "1", "bottle_content", "瓶子" + i,
                    "bottle_img", new com.google.gson.JsonArray(), "add_time", 1512000000 + i));
            store().add("bottle_picks", Json.obj("bottle_id", "20" + i, "member_id", "1", "add_time", 1512000000 + i));
        }
        screen = Robolectric.buildActivity(AllBottleActivity.class).setup().get();
        ShadowLooper l = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 8000;
        int n = 0;
        while (System.currentTimeMillis() < end) {
            java.lang.reflect.Field f = android.os.MessageQueue.class.getDeclaredField("mMessages");
            f.setAccessible(true);
            Message m = (Message) f.get(Looper.getMainLooper().getQueue());
            if (m != null && n < 3000 && n % 10 == 0) System.out.println("TASK " + n + " " + m.getCallback() + " " + m.getTarget() + " what=" + m.what + " size0=" + size(0) + " size1=" + size(1));
            if (!l.isIdle()) { l.runOneTask(); n++; } else { l.idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(20); }
            if (n == 2000) break;
        }
        System.out.println("TASKS " + n);
    }
}
