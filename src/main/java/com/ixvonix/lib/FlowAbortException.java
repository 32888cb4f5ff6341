/*
 * Cancellation that stops a flow once no more elements are needed, carrying the FlowOwner that
 * aborted.
 */
package com.ixvonix.lib;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;

public final class FlowAbortException extends CancellationException {
    @NotNull
    public final transient FlowOwner<?> flow;

    public FlowAbortException(@NotNull FlowOwner<?> flow) {
        super("Flow was aborted, no more elements needed");
        this.flow = flow;
    }

    @Override
    @NotNull
    public final Throwable fillInStackTrace() {
        // Skips stack capture and leaves an empty trace, which keeps each throw cheap.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
