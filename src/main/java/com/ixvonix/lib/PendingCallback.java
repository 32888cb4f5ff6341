package com.ixvonix.lib;

/**
 * A callback that a posted action carries without calling it.
 */
public interface PendingCallback {
}
