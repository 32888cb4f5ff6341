package com.ixvonix.lib;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;

/**
 * Hears how a sync started or resumed from My Works ended. Success leaves the new state to
 * SyncManager; failure toasts and marks the sync FAILED.
 */
public final class SyncStartCallback implements SyncManager.SyncListener {
    public final FragmentActivity activity;
    public final MyWorksFragment fragment;

    public SyncStartCallback(FragmentActivity activity, MyWorksFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        fragment.syncing = false;
    }

    @Override
    public final void onFailure(@NotNull Throwable th) {
        fragment.syncing = false;
        Logger2.error(MyWorksFragment.TAG, "sync failed: " + th.getMessage());
        Context context = activity;
        ToastHelper.Companion.makeText(context, context.getString(R.string.log_in_failed), 1).show();
        SyncManager.setSyncState(activity, "FAILED");
    }
}
