package com.ixvonix.lib;

/**
 * Handles the app events it subscribed to.
 */
public interface AppEventHandler {
    void handle(AppEvent event);
}
