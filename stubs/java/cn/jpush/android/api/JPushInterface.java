// Plain stand-in for the JPush push service (cn.jpush.android.api.JPushInterface): no service runs
// here and nothing is pushed.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
    }
}
