/*
 * Exception type carrying a message and, optionally, the exception that caused it; both
 * constructors pass straight to BaseException.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ChainedException extends BaseException {

    public ChainedException(@NonNull String message, @Nullable Exception cause) {
        super(message, cause);
    }

    public ChainedException(@NonNull String message) {
        super(message);
    }

}
