package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

public final class FormatUtils {
    private FormatUtils() {
    }

    /**
     * String.format over the first {@code count} of {@code args}; {@code description} only names
     * the call for messages.
     */
    @NotNull
    public static String format(@NotNull Object[] args, int count, @NotNull String format, @NotNull String description) {
        return String.format(format, Arrays.copyOf(args, count));
    }
}
