package com.ixvonix.lib;

import android.content.Context;

/**
 * The work of the saved-games job: syncs the saved data of one kind through the helper.
 */
public final class SavedGamesTask implements Runnable {
    private final Context context;
    private final String dataType;
    private final SavedGamesHelper helper;

    public SavedGamesTask(Context context, String dataType, SavedGamesHelper helper) {
        this.context = context;
        this.dataType = dataType;
        this.helper = helper;
    }

    @Override
    public void run() {
        Logger2.log("SavedGamesTask", "sync " + dataType + " for " + context.getPackageName());
        helper.sync(dataType);
    }
}
