package com.ixvonix.lib;

/**
 * Told of the player's analytics events; each event a listener has no use for it leaves be.
 */
public interface AnalyticsEventListener {
}
