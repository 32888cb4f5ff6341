package com.ixvonix.lib;

/**
 * Holds something to start later, when a posted action runs.
 */
public final class StartableHolder {

    /** Something that can be started. */
    public interface Startable {
        void start();
    }

    public final Startable startable;

    public StartableHolder(Startable startable) {
        this.startable = startable;
    }
}
