package app.core.base.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: MD5 of the parameters sorted by key, joined as "k=v&...".
 */
public class SignUtils {

    public static Map<String, String> sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // callers put numbers, lists and beans into the map as well
        for (Map.Entry<String, ?> e : new TreeMap<String, Object>(params).entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        Map<String, String> result = new HashMap<>();
        result.put("sign", md5(text.toString()));
        return result;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
