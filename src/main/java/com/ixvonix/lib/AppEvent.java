package com.ixvonix.lib;

/**
 * An event published inside the app: its type and what it carries.
 */
public final class AppEvent {
    public final String type;
    public final Object payload;

    public AppEvent(String type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
