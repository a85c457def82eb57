// Plain stand-in for the JPush push service (cn.jpush.android.api.JPushInterface): no service runs
// here and nothing is pushed; the push time last set is kept so that it can be read back.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;
import java.util.TreeSet;

public class JPushInterface {
    private static String pushTime;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
        pushTime = new TreeSet<>(weekDays) + " " + startHour + "-" + endHour;
    }

    /** Not in the original service: the last setPushTime, e.g. "[0, 1, 2, 3, 4, 5, 6] 0-23", or null. */
    public static String getPushTime() {
        return pushTime;
    }
}
