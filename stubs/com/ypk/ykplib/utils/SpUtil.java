// Stand-in for com.ypk.ykplib's SpUtil (not served): the app's SharedPreferences, set up once
// with init(Context).
package com.ypk.ykplib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("ykplib", Context.MODE_PRIVATE);
    }

    /** "" when unset. */
    public static String getString(String key) {
        return sPreferences.getString(key, "");
    }

    /** 0 when unset. */
    public static long getLong(String key) {
        return sPreferences.getLong(key, 0);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sPreferences.edit();
        if (value instanceof Long || value instanceof Integer) {
            editor.putLong(key, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? "" : value.toString());
        }
        editor.apply();
    }

    public static void remove(String key) {
        sPreferences.edit().remove(key).apply();
    }

    public static void clearAll() {
        sPreferences.edit().clear().apply();
    }
}
