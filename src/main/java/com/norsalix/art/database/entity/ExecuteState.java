package com.norsalix.art.database.entity;

import org.jetbrains.annotations.NotNull;

/**
 * The stored progress of one task: the name of its ExecuteStatus and when it last changed.
 */
public final class ExecuteState {

    @NotNull
    public final String taskId;

    /** An ExecuteStatus name: "None", "Processing" or "Done". */
    @NotNull
    public final String status;

    /** In milliseconds. */
    public final long lastUpdateTime;

    public ExecuteState(@NotNull String taskId, @NotNull String status, long lastUpdateTime) {
        this.taskId = taskId;
        this.status = status;
        this.lastUpdateTime = lastUpdateTime;
    }
}
