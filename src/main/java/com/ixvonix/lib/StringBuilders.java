package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/**
 * Starts a StringBuilder with the given text, for messages built in steps.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    @NotNull
    public static StringBuilder of(@NotNull String start) {
        return new StringBuilder(start);
    }
}
