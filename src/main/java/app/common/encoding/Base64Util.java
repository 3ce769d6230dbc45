package app.common.encoding;

import android.util.Base64;

/**
 * Base64 text of bytes and back; line breaks in the text are skipped.
 */
public class Base64Util {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    /** One line, no breaks. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
