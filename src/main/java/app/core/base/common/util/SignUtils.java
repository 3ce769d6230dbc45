package app.core.base.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import common.util.HashUtils;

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
        result.put("sign", HashUtils.hash(text.toString()));
        return result;
    }
}
