package common.invoice.app.util;

import java.math.BigDecimal;

/**
 * Numbers that arrive as text.
 */
public class NumberUtils {

    /** Compares two decimal numbers written as text; empty or unreadable text counts as 0. */
    public static int compare(String a, String b) {
        return toNumber(a).compareTo(toNumber(b));
    }

    private static BigDecimal toNumber(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
