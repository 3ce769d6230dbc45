/*
 * Static access to Hawk's persisted key-value store, used by UserManager and the tests.
 */
package storage;

import com.orhanobut.hawk.Hawk;

/**
 * Key-value cache kept across starts (Hawk).
 */
public class CacheUtils {

    public static boolean put(String key, Object value) {
        return Hawk.put(key, value);
    }

    public static Object get(String key) {
        return Hawk.get(key);
    }

    public static Object get(String key, Object defaultValue) {
        return Hawk.get(key, defaultValue);
    }

    /**
     * The long default is boxed, so Hawk's result is unboxed as a Long.
     */
    public static long getLong(String key, long defaultValue) {
        return Hawk.get(key, defaultValue);
    }
}
