package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's collection helpers (kotlin.collections) under the names these callers use.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean containsElement(Iterable<?> iterable, Object element) {
        return CollectionsKt.contains((Iterable<Object>) iterable, element);
    }

    /** The size of a collection, or the default for other iterables. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> T getOrNull(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** The elements the predicate accepts, in order. */
    public static <T> List<T> filterBy(Function1<? super T, Boolean> predicate, Iterable<? extends T> iterable) {
        List<T> result = new ArrayList<>();
        for (T element : iterable) {
            if (predicate.invoke(element)) {
                result.add(element);
            }
        }
        return result;
    }
}
