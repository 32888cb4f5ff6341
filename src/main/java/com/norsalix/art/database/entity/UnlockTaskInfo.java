package com.norsalix.art.database.entity;

import org.jetbrains.annotations.NotNull;

/**
 * A task the user has unlocked (for an ad, diamonds or a reward), stored so that it stays open.
 */
public final class UnlockTaskInfo {

    @NotNull
    public final String taskId;

    /** When it was unlocked, in milliseconds. */
    public long unlockTime;

    public UnlockTaskInfo(@NotNull String taskId) {
        this.taskId = taskId;
        this.unlockTime = System.currentTimeMillis();
    }
}
