package com.blankj.utilcode.utils;

import android.content.res.Resources;

/*
 * Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.utils), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
