package com.solritec.mapcoc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in SharedPreferences, in the same file the app's default preferences use.
 */
public class Utils {

    private static final String PREFS_SUFFIX = "_preferences";

    /**
     * Returns "" when the key was never saved.
     */
    public static String getPrefValue(String key, Context context) {
        // The file is private to this app and shared with the default preferences.
        SharedPreferences prefs = context.getSharedPreferences(
                context.getPackageName() + PREFS_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    public static void savePrefValue(String key, String value, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getPackageName() + PREFS_SUFFIX, Context.MODE_PRIVATE);
        // apply writes to disk in the background; a read right after already sees the value.
        prefs.edit().putString(key, value).apply();
    }
}
