/*
 * Time helpers on epoch milliseconds. One method formats a date-time, one words a time relative to
 * the current clock, and one splits a span into days, hours, minutes and seconds. All of them use
 * the default locale and time zone.
 */
package com.dorromex.jjfans.util.currency;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Unit lengths in milliseconds. Each unit is built from the one before it.
     */
    private static final long SECOND = 1000, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String millis2String(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /** 刚刚, N秒前, N分钟前, 今天HH:mm, 昨天HH:mm, else yyyy-MM-dd. */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long now = getNowTimeMills();
        long span = now - millis;
        if (span < 0) {
            // A time in the future gets the full %tc date-time form instead of a relative wording.
            return String.format("%tc", millis);
        }
        if (span < SECOND) {
            return "刚刚";
        }
        if (span < MINUTE) {
            return span / SECOND + "秒前";
        }
        if (span < HOUR) {
            return span / MINUTE + "分钟前";
        }
        // Midnight at the start of today. Times at or after it count as today, and times in the 24
        // hours before it count as yesterday.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();
        if (millis >= start) {
            // Example: at 10:00, a time 5 hours earlier is past the one-hour cases and after
            // midnight, so it gives 今天05:00.
            return String.format("今天%tR", millis);
        }
        if (millis >= start - DAY) {
            return String.format("昨天%tR", millis);
        }
        return String.format("%tF", millis);
    }

    /** A span such as 1天2小时3分4秒. */
    public static String formatDuring(long millis) {
        // Example: 90061000 ms gives 1天1小时1分1秒. 86400000 is one day, the rest 3661000 is one hour,
        // and the remaining 61000 is one minute and one second.
        return millis / DAY + "天" + millis % DAY / HOUR + "小时" + millis % HOUR / MINUTE + "分" + millis % MINUTE / SECOND + "秒";
    }
}
