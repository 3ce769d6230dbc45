package lib.app.invoice.util;

import com.orhanobut.hawk.Hawk;

/**
 * Object cache kept across starts (Hawk), as a singleton.
 */
public class LocalCache {
    private static final LocalCache INSTANCE = new LocalCache();

    public static LocalCache getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        Hawk.put(key, value);
    }

    /** Forgets what is kept under the key. */
    public void put(String key) {
        Hawk.delete(key);
    }

    public Object get(String key) {
        return Hawk.get(key);
    }
}
