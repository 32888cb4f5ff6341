package com.ixvonix.lib;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records which tasks the user has unlocked and how ("diamond", "ad" ...): kept in memory and,
 * once the application context is known, in the "task_unlocks" preferences.
 */
public final class TaskUnlocks {
    private static final Map<String, String> unlocks = new LinkedHashMap<>();

    private TaskUnlocks() {
    }

    public static void recordUnlock(String taskId, String method) {
        synchronized (unlocks) {
            unlocks.put(taskId, method);
        }
        Context context = AppContextHolder.contextRef != null ? AppContextHolder.contextRef.get() : null;
        if (context != null) {
            context.getSharedPreferences("task_unlocks", Context.MODE_PRIVATE).edit().putString(taskId, method).apply();
        }
    }

    /** How the task was unlocked, or null if it was not. */
    public static String unlockMethod(String taskId) {
        synchronized (unlocks) {
            return unlocks.get(taskId);
        }
    }
}
