package com.norsalix.art.database.entity;

import org.jetbrains.annotations.NotNull;

/**
 * The state of the resources downloaded for one task: whether its finished picture carries the
 * app's watermark.
 */
public final class ResourceState {
    @NotNull
    public final String taskId;
    public final boolean hasWatermark;

    public ResourceState(@NotNull String taskId, boolean hasWatermark) {
        this.taskId = taskId;
        this.hasWatermark = hasWatermark;
    }
}
