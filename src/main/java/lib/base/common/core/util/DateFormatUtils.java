package lib.base.common.core.util;

import android.text.TextUtils;

import com.blankj.utilcode.utils.TimeUtils;

/**
 * Dates the server sends as epoch milliseconds in text.
 */
public class DateFormatUtils {

    /** The date in the pattern; empty for none, and the text itself when it is no number. */
    public static String format(String millis, String pattern) {
        if (TextUtils.isEmpty(millis)) return "";
        try {
            return TimeUtils.millis2String(Long.parseLong(millis), pattern);
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
