/*
 * Looks the key up in the map of all stored entries, so the value comes back with whatever type it
 * was stored with. An absent key gives the default.
 */
package com.dorromex.jjfans.util;

import android.content.Context;

/** Reads the file of {@link PreferencesUtils}. */
public class SharedPreferencesUtils {

    public static Object getParam(Context context, String key, Object defaultObject) {
        Object value = PreferencesUtils.getPreferences(context).getAll().get(key);
        return value != null ? value : defaultObject;
    }
}
