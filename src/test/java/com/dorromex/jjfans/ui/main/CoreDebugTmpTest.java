package com.dorromex.jjfans.ui.main;

import com.dorromex.jjfans.R;
import com.dorromex.jjfans.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

public class CoreDebugTmpTest extends ServerTestCase {
    @Test
    public void shop() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Thread t = Thread.currentThread();
        Thread dog = new Thread(() -> {
            try {
                for (int i = 0; i < 8; i++) {
                    Thread.sleep(4000);
                    StringBuilder b = new StringBuilder("=== sample " + i + "\n");
                    for (StackTraceElement e : t.getStackTrace()) if (!e.getClassName().startsWith("java") && !e.getClassName().startsWith("org.robolectric") && !e.getClassName().startsWith("jdk")) b.append("  ").append(e).append('\n');
                    System.err.println(b);
                }
            } catch (InterruptedException e) { }
        });
        dog.setDaemon(true);
        dog.start();
        main.findViewById(R.id.tab_home).performClick();
        shadowOf(main.getMainLooper()).idle();
        System.err.println("=== home idle done");
        main.findViewById(R.id.tab_message).performClick();
        shadowOf(main.getMainLooper()).idle();
        System.err.println("=== msg idle done");
        main.findViewById(R.id.tab_shop).performClick();
        shadowOf(main.getMainLooper()).idle();
        System.err.println("=== idle done");
    }
}
