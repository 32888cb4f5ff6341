package com.ixvonix.lib;

import java.util.Collection;

/**
 * Null-tolerant lookups on iterables.
 */
public final class IterableUtils {
    private IterableUtils() {
    }

    /**
     * True when the iterable holds an element equal to the given one (null matches null).
     */
    public static boolean contains(Iterable iterable, Object element) {
        if (iterable instanceof Collection) {
            return ((Collection) iterable).contains(element);
        }
        for (Object item : iterable) {
            if (item == null ? element == null : item.equals(element)) {
                return true;
            }
        }
        return false;
    }
}
