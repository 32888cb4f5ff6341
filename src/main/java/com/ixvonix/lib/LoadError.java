/*
 * Holds the message of an ad load failure, and toString returns that message unchanged.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/**
 * Why an ad failed to load.
 */
public final class LoadError {
    @NotNull
    public final String message;

    public LoadError(@NotNull String message) {
        this.message = message;
    }

    @NotNull
    @Override
    public String toString() {
        return message;
    }
}
