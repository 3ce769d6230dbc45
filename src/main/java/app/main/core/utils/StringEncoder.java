package app.main.core.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a QR code payload as Base64 of its UTF-8 bytes.
 */
public class StringEncoder {

    public String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
