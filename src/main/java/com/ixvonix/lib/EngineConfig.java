package com.ixvonix.lib;

/**
 * Limits of the event store: how large it may grow and how long an event is kept.
 */
public final class EngineConfig {
    public final long maxStorageSizeBytes;
    public final long eventCleanUpAgeMs;

    public EngineConfig(long maxStorageSizeBytes, long eventCleanUpAgeMs) {
        this.maxStorageSizeBytes = maxStorageSizeBytes;
        this.eventCleanUpAgeMs = eventCleanUpAgeMs;
    }
}
