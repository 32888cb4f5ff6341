package com.ixvonix.lib;

/**
 * An error reported through a {@link DeferredSource}: what went wrong, and why if known.
 */
public final class ErrorEvent extends RuntimeException {
    public ErrorEvent(String message, Throwable cause) {
        super(message, cause);
    }
}
