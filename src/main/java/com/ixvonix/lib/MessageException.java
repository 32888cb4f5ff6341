/*
 * Throwable that carries only a message; it extends Throwable directly, so a catch (Exception)
 * block does not catch it.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class MessageException extends Throwable {

    public MessageException(@NotNull String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }

}
