package com.blankj.utilcode.utils;

import java.util.regex.Pattern;

/*
 * Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.utils), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
public final class RegexUtils {
    private RegexUtils() {
    }

    /** 11 digits starting with 1. */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && Pattern.matches("^[1]\\d{10}$", input);
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", input);
    }
}
