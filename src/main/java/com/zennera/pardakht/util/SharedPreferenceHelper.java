/*
 * Static helpers over the default SharedPreferences, each fetching the preferences from the given
 * context on every call.
 */
package com.zennera.pardakht.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's values in its default shared preferences.
 */
public class SharedPreferenceHelper {

    public static String getSharedPreferenceString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value.
     */
    public static void setSharedPreferenceString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void setSharedPreferenceInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
