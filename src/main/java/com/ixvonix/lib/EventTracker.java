package com.ixvonix.lib;

import android.os.Bundle;

/**
 * The analytics logger as the finished-task and ad code reach it; every event goes to Analytics.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void logEvent(String eventName) {
        Analytics.logEvent(eventName);
    }

    public static void track(String eventName) {
        Analytics.logEvent(eventName);
    }

    public static void logBundleEvent(Bundle params, String eventName) {
        Analytics.logEvent(params, eventName);
    }

    /** Logs the event with one value, under the key "value". */
    public static void logValueEvent(String eventName, String value) {
        Analytics.logEvent(BundleUtils.bundleOf("value", value), eventName);
    }

    public static void logAdShow(String place) {
        Analytics.logAdShow(place);
    }
}
