/*
 * Counts a null collection as empty, so callers need no separate null check.
 */
package lib.app.support.util;

import java.util.Collection;

/**
 * Collection checks.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
