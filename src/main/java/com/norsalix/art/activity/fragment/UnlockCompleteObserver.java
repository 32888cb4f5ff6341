/*
 * Runs when a Completable for a task unlock finishes. On completion it stores the brief as the
 * owner dialog's currentBrief and reports a "type_unlock_task" action for the activity. Errors are
 * ignored, and no Disposable is kept from onSubscribe, so this observer cannot cancel the work.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.PaintingTaskBrief;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public final class UnlockCompleteObserver implements CompletableObserver {

    public final TaskDetailDialogFragment owner;
    public final PaintingTaskBrief brief;
    public final FragmentActivity activity;

    public UnlockCompleteObserver(TaskDetailDialogFragment owner, PaintingTaskBrief brief, FragmentActivity activity) {
        this.owner = owner;
        this.brief = brief;
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // currentBrief is updated only on success; after an error the owner keeps its previous
        // brief.
        owner.currentBrief = this.brief;
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        FragmentActivity activity = this.activity;
        tracker.getClass();
        AnalyticsTracker.handleAction(activity, "type_unlock_task");
    }

    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
        // Only a null check; the Disposable is dropped.
        Intrinsics.checkNotNullParameter(d, "d");
    }
}
