package com.ixvonix.lib;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Small helpers: string resources by name, list building, and the tag of the badge quest event.
 */
public final class BufferAllocator {
    /** The tag under which the badge quest event is listed among the app's events. */
    public static final String badgeQuestTag = "badge_quest";

    private BufferAllocator() {
    }

    /** The app's string resource of that name, or null when there is none. */
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return Arrays.asList(elements);
    }

    public static <T> List<T> singletonList(T element) {
        return Collections.singletonList(element);
    }

    /** Stops an index that has passed Integer.MAX_VALUE, as Kotlin's collections do. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
