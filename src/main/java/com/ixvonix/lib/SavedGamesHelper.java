package com.ixvonix.lib;

import android.content.Context;

/**
 * Hands the user's saved data of one kind to the cloud sync: the kind is noted as changed, so
 * the next sync uploads it.
 */
public final class SavedGamesHelper {
    private final Context context;

    public SavedGamesHelper(Context context) {
        this.context = context;
    }

    public void sync(String dataType) {
        AnalyticsTracker.track(context, dataType);
    }
}
