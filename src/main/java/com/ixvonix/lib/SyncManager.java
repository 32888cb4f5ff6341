package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

/**
 * The sync of the user's works with the signed-in account: its state, kept in "sync_prefs" and
 * told through {@link #syncState}, and the steps My Works runs after a sign-in (the device
 * check, then a sync). Sync is a feature of the flavor ("sync"); the works are synced to a cloud
 * store, and this build has none, so each step reports that it could not run.
 */
public final class SyncManager {
    public static final SyncManager INSTANCE = new SyncManager();

    private static final String PREFS = "sync_prefs";
    private static final String PREF_STATE = "prefSyncState";
    private static final String PREF_TIME = "prefSyncTime";

    /** The sync state as last set; null until read from the preferences. */
    public final MutableLiveData<SyncStatus> syncState = new MutableLiveData<>();

    /** How many works the running sync has handled. */
    public final MutableLiveData<Integer> syncProgress = new MutableLiveData<>();

    private SyncManager() {
    }

    /** The outcome of the device check: go on with the user's choice, or straight on. */
    public interface Callback {
        /** The user chose not to take the works synced from the other device. */
        void onDecline();

        /** The user chose to take the works synced from the other device. */
        void onConfirm();

        /** No other device synced the account: the sync goes on. */
        void onReady();

        void onFailure(@NonNull Throwable error);
    }

    /** How a sync ended. */
    public interface SyncListener {
        void onSuccess();

        void onFailure(@NonNull Throwable error);
    }

    /** Whether this build syncs works at all. */
    public static boolean isSyncEnabled() {
        return FeatureFlags.hasFeature("sync");
    }

    /** Reads the stored state once, so that observers get it. */
    public static SyncStatus loadStatus(Context context) {
        SyncStatus status = INSTANCE.syncState.getValue();
        if (status == null) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            status = new SyncStatus(prefs.getString(PREF_STATE, "NONE"), prefs.getLong(PREF_TIME, 0L));
            INSTANCE.syncState.postValue(status);
        }
        return status;
    }

    /** Keeps the new state with the time it was reached and tells the observers. */
    public static void setSyncState(Context context, String state) {
        long now = System.currentTimeMillis();
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(PREF_STATE, state).putLong(PREF_TIME, now).apply();
        INSTANCE.syncState.postValue(new SyncStatus(state, now));
    }

    /** Asks the cloud store whether another device synced the account. */
    public static void checkDeviceInfo(FragmentActivity activity, Callback callback) {
        callback.onFailure(noCloudStore());
    }

    /** Syncs the works; merge keeps the works synced from the other device as well. */
    public static void startSync(FragmentActivity activity, SyncListener listener, boolean merge) {
        listener.onFailure(noCloudStore());
    }

    /** Goes on with a sync the device check found nothing against. */
    public static void resumeSync(FragmentActivity activity, SyncListener listener) {
        listener.onFailure(noCloudStore());
    }

    private static Throwable noCloudStore() {
        return new IllegalStateException("This build has no cloud store to sync works with");
    }
}
