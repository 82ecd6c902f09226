/*
 * Reads and writes boolean and string values in one private shared-preferences file, named by
 * PREF_NAME.
 */
package com.oblenia.sojournorient.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地偏好设置，所有 Context 共用同一个文件
 */
public class PreferenceUtils {

    private static final String PREF_NAME = "sojournorient";

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means every caller, activity or service, reaches
        // the same file. It also means no short-lived context is held.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        // apply() writes to disk in the background but updates the in-memory copy at once, so a
        // get right after a set already sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
