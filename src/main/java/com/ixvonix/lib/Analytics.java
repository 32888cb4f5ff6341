package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norsalix.art.activity.EventReportActivity;

import java.util.List;

/**
 * Logs the app's analytics events to Firebase Analytics once the app has set its context, and
 * lists them on the event report screen while reporting is on. The
 * code reaches it under several names (Companion, tracker, logger, instance) and logs through
 * several method names; all of them log the named event with its parameters, if any.
 */
public final class Analytics {
    public static final Analytics Companion = new Analytics();
    public static final Analytics tracker = Companion;
    public static final Analytics logger = Companion;
    public static final Analytics instance = Companion;

    /** The application context; set by the app when it starts. */
    public static Context context;
    /** Read by code that logs; it stands for the same application context. */
    public static Context appContext;
    /** "new" until a day has passed since install, then "old". */
    public static String userType = "new";
    /** Properties of the app and device sent with the reported events. */
    public static final GlobalProperties eventReport = new GlobalProperties();
    /** Whether events are also listed on the event report screen. */
    public static boolean reportToServer;
    public static boolean appInForeground = true;

    private Analytics() {
    }

    private static Context currentContext() {
        return context != null ? context : appContext;
    }

    public static boolean isEnabled() {
        return currentContext() != null;
    }

    public static void setAppInForeground(boolean inForeground) {
        appInForeground = inForeground;
    }

    @SuppressWarnings("unchecked")
    public static void logEvent(Bundle params, String eventName) {
        if (reportToServer) {
            ((List<DateMonthItem<String, String>>) EventReportActivity.items.getValue())
                    .add(new DateMonthItem<>(eventName, params != null ? params.toString() : null));
        }
        Context current = currentContext();
        if (current == null) {
            return;
        }
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(current);
        analytics.setUserProperty("user_type", userType);
        analytics.logEvent(eventName, params);
    }

    public static void logEvent(String eventName) {
        logEvent(null, eventName);
    }

    public static void logEventWithParams(Bundle params, String eventName) {
        logEvent(params, eventName);
    }

    public static void logBundleEvent(Bundle params, String eventName) {
        logEvent(params, eventName);
    }

    public static void logEventWithBundle(Bundle params, String eventName) {
        logEvent(params, eventName);
    }

    public static void reportWithParams(Bundle params, String eventName) {
        logEvent(params, eventName);
    }

    public static void logSimpleEvent(String eventName) {
        logEvent(eventName);
    }

    public static void logEventWithoutParams(String eventName) {
        logEvent(eventName);
    }

    public static void logEventManually(String eventName) {
        logEvent(eventName);
    }

    public static void report(String eventName) {
        logEvent(eventName);
    }

    public static void trackEvent(String eventName) {
        logEvent(eventName);
    }

    public static void d(String eventName) {
        logEvent(eventName);
    }

    /** An ad was shown at the named place. */
    public static void logAdShow(String place) {
        Bundle params = new Bundle();
        params.putString("place", place);
        logEvent(params, "Ad_Show");
    }

    public static void trackAdShow(String place) {
        logAdShow(place);
    }

    public static void logAdPlacement(String place) {
        logAdShow(place);
    }

    /** The image of the task with this id was clicked. */
    public static void logImageClick(String taskId) {
        Bundle params = new Bundle();
        params.putString("id", taskId);
        logEvent(params, "Image_onClick");
    }

    /** Properties of the app and device sent with the reported events. */
    public static final class GlobalProperties {
        public String packageName;
        public String country;
        public int version;
        public String uid;
    }
}
