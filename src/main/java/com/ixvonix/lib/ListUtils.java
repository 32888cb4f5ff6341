/*
 * Static helpers over Java lists and iterables that follow Kotlin's collection rules. They cover
 * first, last and indexed reads that give null, last and random that throw on an empty list, and
 * membership by equals. They also copy into a new ArrayList, shuffle a copy and join elements into
 * text. Each copying helper returns a fresh ArrayList that the caller may change.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.random.Random;

/**
 * List helpers, as in Kotlin's collections library.
 */
public final class ListUtils {

    private ListUtils() {
    }

    @Nullable
    public static <T> T firstOrNull(@NotNull List<? extends T> list) {
        // A null result also comes from a list whose first element is null, so null alone cannot
        // tell an empty list from that case.
        return list.isEmpty() ? null : list.get(0);
    }

    @Nullable
    public static <T> T lastOrNull(@NotNull List<? extends T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The last element; throws NoSuchElementException for an empty list. */
    public static <T> T last(@NotNull List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    @Nullable
    public static <T> T getOrNull(int index, @NotNull List<? extends T> list) {
        // For example, index 3 of a three-element list, or index -1, gives null instead of
        // throwing.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Whether the elements hold [element] (compared with equals). */
    public static boolean V(@NotNull Iterable<?> items, @Nullable Object element) {
        for (Object item : items) {
            // A null element matches only a null element, so equals is never called on null.
            if (item == null ? element == null : item.equals(element)) {
                return true;
            }
        }
        return false;
    }

    @NotNull
    public static <T> List<T> toList(@NotNull Iterable<? extends T> items) {
        // Always returns a new, changeable ArrayList, even for input that is already a list.
        return toArrayList(items);
    }

    @NotNull
    public static <T> ArrayList<T> toArrayList(@NotNull Iterable<? extends T> items) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    @NotNull
    public static <T> ArrayList<T> toMutableList(@NotNull Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    /** A copy of the list, which later changes to the list leave as it is. */
    @NotNull
    public static <T> List<T> copyOf(@NotNull Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    @NotNull
    public static <T> List<T> shuffled(@NotNull Iterable<? extends T> items) {
        ArrayList<T> list = toArrayList(items);
        // Shuffles the copy with the default random source, so items keeps its order.
        Collections.shuffle(list);
        return list;
    }

    /** An element picked with [random]; throws NoSuchElementException for an empty list. */
    public static <T> T random(@NotNull List<? extends T> list, @NotNull Random random) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        // nextInt(size) picks from 0 to size minus one, so every element can come up; for size 4
        // the index is 0 to 3.
        return list.get(random.nextInt(list.size()));
    }

    /**
     * The elements' texts joined by [separator], between [prefix] and [postfix] ("" when null),
     * each given by [transform] (toString when null). [defaults] is not read.
     */
    @NotNull
    public static <T> String joinToString(@NotNull Iterable<? extends T> items, @NotNull CharSequence separator,
                                          @Nullable CharSequence prefix, @Nullable CharSequence postfix,
                                          @Nullable Function1<? super T, ? extends CharSequence> transform,
                                          int defaults) {
        StringBuilder builder = new StringBuilder();
        if (prefix != null) {
            builder.append(prefix);
        }
        Iterator<? extends T> iterator = items.iterator();
        // first keeps the separator off the first element: a and b with separator ", ", prefix "["
        // and postfix "]" give "[a, b]", and no elements give "[]".
        boolean first = true;
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (!first) {
                builder.append(separator);
            }
            first = false;
            // String.valueOf writes "null" for a null element when no transform is given.
            builder.append(transform != null ? transform.invoke(item) : String.valueOf(item));
        }
        if (postfix != null) {
            builder.append(postfix);
        }
        return builder.toString();
    }
}
