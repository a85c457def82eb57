/*
 * Reads and writes string, int and boolean values in one private SharedPreferences file named by
 * PREFERENCE_NAME, always opened through the application context.
 */
package com.dorromex.jjfans.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one preferences file, whatever context is passed. */
public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "jjfans";

    public static SharedPreferences getPreferences(Context context) {
        // Going through the application context means every caller's context, Activity or
        // otherwise, reaches the same file.
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // With no default given, a missing key yields null.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but the new value is visible to the next read at
        // once.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * defaultValue comes back when the key has never been written.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
