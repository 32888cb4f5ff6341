/*
 * Receives the result of saving a collect status to the database. On success it sends at most one
 * analytics event, chosen by feature flags, and on failure it logs the error message.
 */
package com.ixvonix.lib;

import io.reactivex.CompletableObserver;

import io.reactivex.disposables.Disposable;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;

import org.jetbrains.annotations.NotNull;

public final class CollectStatusObserver implements CompletableObserver {

    public final FragmentActivity activity;

    public CollectStatusObserver(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public final void onComplete() {
        // The my-work check runs first, so it wins if both flags are set. If neither is set,
        // nothing is tracked.
        if (FeatureFlags.isMyWorkType()) {
            AnalyticsTracker.INSTANCE.getClass();
            AnalyticsTracker.track(this.activity, "type_my_work");
        } else if (FeatureFlags.isResourceType()) {
            AnalyticsTracker.INSTANCE.getClass();
            AnalyticsTracker.track(this.activity, "type_resource");
        }
    }

    @Override
    public final void onError(@NotNull Throwable e) {
        Logger2.error(TaskDetailDialogFragment.TAG, "Save CollectStatus to db failed: " + e.getMessage());
    }

    @Override
    public final void onSubscribe(@NotNull Disposable d) {
        // The Disposable is checked but not kept, so this observer cannot cancel the save.
        Intrinsics.checkNotNullParameter(d, "d");
    }
}
