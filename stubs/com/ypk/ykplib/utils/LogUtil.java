// Stand-in for com.ypk.ykplib's LogUtil (not served).
package com.ypk.ykplib.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String msg) {
        Log.d("ykplib", String.valueOf(msg));
    }
}
