package com.norsalix.art.database;

import android.database.Cursor;

import com.norsalix.art.database.entity.ResourceState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The state of the resources downloaded for each task.
 */
public final class ResourceStateDao {
    private final AppDatabase database;

    ResourceStateDao(AppDatabase database) {
        this.database = database;
    }

    /** The stored state of the task's resources, or null if none was stored. Call off the main thread. */
    @Nullable
    public ResourceState getResourceState(@NotNull String taskId) {
        try (Cursor cursor = database.getReadableDatabase().query(AppDatabase.TABLE_RESOURCE_STATE,
                new String[]{"task_id", "has_watermark"}, "task_id = ?", new String[]{taskId}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new ResourceState(cursor.getString(0), cursor.getInt(1) != 0);
        }
    }
}
