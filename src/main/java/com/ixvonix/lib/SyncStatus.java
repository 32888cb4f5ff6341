package com.ixvonix.lib;

import androidx.annotation.Nullable;

/**
 * Where the sync of the user's works stands: "NONE" (never synced or signed out), "SYNCING",
 * "FAILED", or the state a finished sync leaves, and when that state was reached.
 */
public final class SyncStatus {
    @Nullable
    public final String state;
    /** Milliseconds since the epoch. */
    public final long time;

    public SyncStatus(@Nullable String state, long time) {
        this.state = state;
        this.time = time;
    }
}
