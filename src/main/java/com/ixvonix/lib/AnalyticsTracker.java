package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Notes which kinds of user data changed ("type_my_work", "type_resource", "type_unlock_task",
 * "type_shared_preference", "type_settings" ...) so that the next cloud sync uploads them; the
 * kinds wait in the "sync_prefs" preferences. It also logs analytics events through Analytics.
 * The code reaches it under several names and notes a change through several method names.
 */
public final class AnalyticsTracker {
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    public static final AnalyticsTracker instance = INSTANCE;
    public static final AnalyticsTracker Companion = INSTANCE;
    /** The application context, the same one Analytics logs with. */
    public static Context appContext;

    private AnalyticsTracker() {
    }

    /** Whether changed data is synced: cloud sync is on. */
    public static boolean isEnabled() {
        return SyncManager.isSyncEnabled();
    }

    /** Notes that the user data of the given kind changed and waits for the next sync. */
    public static void track(Context context, String dataType) {
        SharedPreferences prefs = context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE);
        Set<String> pending = new HashSet<>(prefs.getStringSet("prefPendingSyncTypes", new HashSet<>()));
        pending.add(dataType);
        prefs.edit().putStringSet("prefPendingSyncTypes", pending).apply();
    }

    public static void trackType(Context context, String dataType) {
        track(context, dataType);
    }

    public static void trackString(Context context, String dataType) {
        track(context, dataType);
    }

    public static void syncData(Context context, String dataType) {
        track(context, dataType);
    }

    public static void report(Context context, String dataType) {
        track(context, dataType);
    }

    public static void notifyDataChanged(Context context, String dataType) {
        track(context, dataType);
    }

    public static void notifyChanged(Context context, String dataType) {
        track(context, dataType);
    }

    public static void logSharedPreference(Context context, String dataType) {
        track(context, dataType);
    }

    public static void handleAction(Context context, String dataType) {
        track(context, dataType);
    }

    public static void logEvent(String eventName) {
        Analytics.logEvent(eventName);
    }

    public static void logEventWithBundle(Bundle params, String eventName) {
        Analytics.logEvent(params, eventName);
    }
}
