package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A loaded value as a screen observes it: the state of its load, the data once there is some,
 * and the failure's message.
 */
public class Resource<T> {

    @NotNull
    public final LoadState status;

    @Nullable
    public final T data;

    @Nullable
    public final String message;

    public Resource(@NotNull LoadState status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public final boolean isSuccess() {
        return status == LoadState.SUCCESS;
    }

    @Override
    public String toString() {
        return "Resource{status=" + status + ", data=" + data + ", message=" + message + "}";
    }
}
