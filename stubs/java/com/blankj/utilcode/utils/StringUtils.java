package com.blankj.utilcode.utils;

/*
 * Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.utils), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
