package com.ixvonix.lib;

/**
 * Which backend a batch of analytics events goes to, and at what priority.
 */
public final class EventContext {
    public final String backendName;
    public final int priority;

    public EventContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
