/*
 * Static helpers over one private SharedPreferences file, opened through the application context
 * so the passed Activity is not held. Writes use apply, which updates memory at once and writes to
 * disk in the background.
 */
package com.beltaza.user.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储（用户会话等），同一个文件
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "beltaza_user";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * 没有存过时返回空串
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void saveBool(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBool(Context context, String key) {
        // Keys that were never saved read as false.
        return sp(context).getBoolean(key, false);
    }

    /**
     * Removes every key in the file, not only the session keys.
     */
    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
