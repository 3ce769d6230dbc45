package lib.base.common.core.util;

import android.text.TextUtils;

import com.blankj.utilcode.utils.TimeUtils;

/**
 * Shows a time the server sends as epoch milliseconds in a pattern; other text is shown as it is.
 */
public class DateFormatUtils {

    public static String format(String value, String pattern) {
        if (TextUtils.isEmpty(value) || !value.matches("-?\\d+")) {
            return value;
        }
        return TimeUtils.millis2String(Long.parseLong(value), pattern);
    }
}
