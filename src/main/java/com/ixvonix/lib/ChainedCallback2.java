package com.ixvonix.lib;

public final class ChainedCallback2 implements TaskCallbacks.CompletionListener {
    public final PendingTask target;
    public final TaskCallbacks.CompletionListener listener;

    /**
     * next may be null; then finishing only completes the task.
     */
    public ChainedCallback2(PendingTask task, TaskCallbacks.CompletionListener next) {
        this.target = task;
        this.listener = next;
    }

    // Completes the pending task first, then forwards the result to the wrapped listener.
    @Override
    public final void onFinished(boolean success) {
        // Runs whether success is true or false, so the task never stays pending after a callback.
        this.target.complete();
        TaskCallbacks.CompletionListener next = this.listener;
        if (next != null) {
            next.onFinished(success);
        }
    }
}
