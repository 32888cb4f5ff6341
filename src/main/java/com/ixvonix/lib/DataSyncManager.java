package com.ixvonix.lib;

import android.content.Context;

/**
 * Notes user data that changed so the next cloud sync uploads it (see AnalyticsTracker).
 */
public final class DataSyncManager {
    public static final DataSyncManager INSTANCE = new DataSyncManager();

    private DataSyncManager() {
    }

    public static void requestSync(Context context, String dataType) {
        AnalyticsTracker.track(context, dataType);
    }

    public static void requestBackup(Context context, String dataType) {
        AnalyticsTracker.track(context, dataType);
    }
}
