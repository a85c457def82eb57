/*
 * Empties the internal and external cache directories by walking each tree depth-first. The two
 * directories themselves are kept.
 */
package com.dorromex.jjfans.util;

import android.content.Context;

import java.io.File;

/** Clears the app's caches; its preferences (the login) stay. */
public class DataCleanManage {

    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // listFiles gives null for a plain file, which ends the recursion. A null dir, which
        // happens when external storage is unavailable, is handled the same way.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are removed first because File.delete only removes an empty directory.
            deleteContents(file);
            file.delete();
        }
    }
}
