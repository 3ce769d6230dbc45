package com.blankj.utilcode.utils;

import android.util.Log;

/*
 * Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.utils), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void e(Object msg) {
        Log.e("LogUtils", String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
