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
        waitUntil(() -> size(0) == 10);
        System.out.println("TASK loaded");
        list(0).scrollToPosition(9);
        ShadowLooper l = shadowOf(Looper.getMainLooper());
        java.util.Map<String, Integer> hist = new java.util.TreeMap<>();
        java.lang.reflect.Field f = android.os.MessageQueue.class.getDeclaredField("mMessages");
        f.setAccessible(true);
        long start = android.os.SystemClock.uptimeMillis();
        int n = 0;
        long end = System.currentTimeMillis() + 20000;
        while (n < 20000 && System.currentTimeMillis() < end) {
            Message m = (Message) f.get(Looper.getMainLooper().getQueue());
            String k = m == null ? "null" : (m.getCallback() != null ? m.getCallback().getClass().getName() : String.valueOf(m.getTarget()) + "#" + m.what);
            hist.merge(k, 1, Integer::sum);
            if (n < 300 && m != null) System.out.println("TASK " + n + " " + k + " when=" + (m.getWhen() - start) + " size0=" + size(0));
            if (m == null) { Thread.sleep(5); l.idleFor(java.time.Duration.ofMillis(5)); } else if (l.isIdle()) { Thread.sleep(2); l.idleFor(java.time.Duration.ofMillis(2)); } else l.runOneTask();
            n++;
            if (n % 2000 == 0) System.out.println("TASK n=" + n + " clock+" + (android.os.SystemClock.uptimeMillis() - start) + " size0=" + size(0) + " " + hist);
        }
        System.out.println("TASKS n=" + n + " clock+" + (android.os.SystemClock.uptimeMillis() - start) + " " + hist);
    }
}
