/*
 * Completable observer for unlocking a ranking task: on completion it stores the task as the
 * fragment's pending task and, if the fragment still has an activity, records a "type_unlock_task"
 * analytics event. The subscription is not kept and errors are ignored.
 */
package com.norsalix.art.activity.fragment;

import io.reactivex.CompletableObserver;

import io.reactivex.disposables.Disposable;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AnalyticsTracker;
import com.ixvonix.lib.Intrinsics;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;

public final class RankingUnlockObserver implements CompletableObserver {

  public final RankingFragment fragment;
  public final PaintingTaskBrief brief;

  public RankingUnlockObserver(
      RankingFragment fragment, PaintingTaskBrief brief) {
    this.fragment = fragment;
    this.brief = brief;
  }

  @Override
  public void onSubscribe(@NotNull Disposable d) {
    Intrinsics.checkNotNullParameter(d, "d");
  }

  @Override
  public void onComplete() {
    // Set before the activity check, so the pending task is recorded even when the fragment is
    // detached and no event is tracked.
    fragment.pendingTask = brief;
    FragmentActivity activity = fragment.getActivity();
    if (activity == null) {
      return;
    }

    AnalyticsTracker.instance.getClass();
    AnalyticsTracker.track(activity, "type_unlock_task");
  }

  @Override
  public void onError(@NotNull Throwable e) {
  }
}
