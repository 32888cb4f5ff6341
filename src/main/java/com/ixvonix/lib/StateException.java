/*
 * IllegalStateException subtype with a non-null message, so existing IllegalStateException
 * handlers also catch it.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class StateException extends IllegalStateException {
    public StateException(@NotNull String message) {
        super(message);
    }
}
