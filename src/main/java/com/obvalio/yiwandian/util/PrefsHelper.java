/*
 * Static wrapper over one SharedPreferences object that setPreferences supplies. Every getter and
 * setter uses that field, so setPreferences must run before any of them. Writes go through commit,
 * which saves synchronously.
 */
package com.obvalio.yiwandian.util;

import android.content.SharedPreferences;

/**
 * 描述：偏好设置提取工具类
 */
public final class PrefsHelper {

    private static SharedPreferences preferences;

    public static String PREFS_NAME = "yiwandian";

    public static String getString(final String key, final String defaultValue) {
    	return preferences.getString(key, defaultValue);
    }
    
    public static void setPreferences(final SharedPreferences preferences) {
        PrefsHelper.preferences = preferences;
    }

    public static void putBoolean(final String key, final boolean value) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // commit returns whether the write succeeded; that result is ignored here.
        editor.commit();
    }

    public static boolean getBoolean(final String key) {
        // A key that was never stored reads as false.
        return preferences.getBoolean(key, false);
    }

    public static void putString(final String key, final String value) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
