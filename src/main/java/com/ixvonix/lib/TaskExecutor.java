package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's small jobs on the main thread or on a background thread, and tracks the tasks
 * whose painting is being prepared, so a second tap does not prepare one twice.
 */
public final class TaskExecutor {
    @NotNull
    public static final TaskExecutor instance = new TaskExecutor();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    private final Set<String> processing = Collections.synchronizedSet(new HashSet<>());

    private TaskExecutor() {
    }

    /** Runs the job on the main thread (onMain) or on the background thread. */
    public static void execute(boolean onMain, @NotNull Runnable job) {
        if (onMain) {
            mainHandler.post(job);
        } else {
            background.execute(job);
        }
    }

    public boolean isProcessing(@NotNull String taskId) {
        return processing.contains(taskId);
    }

    /** Marks the task as being prepared (true) or done with (false). */
    public void setProcessing(@NotNull String taskId, boolean isProcessing) {
        if (isProcessing) {
            processing.add(taskId);
        } else {
            processing.remove(taskId);
        }
    }
}
