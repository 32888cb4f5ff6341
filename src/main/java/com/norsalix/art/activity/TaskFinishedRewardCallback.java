/*
 * Reloads the "unlock" placement through AdPlacementManager on every close and logs no analytics.
 * After an earned reward, the close stores the flag that unlockPlaceName gives for the brief, then
 * runs onComplete if one was given, or else opens the recommended task with true.
 */
package com.norsalix.art.activity;

import android.app.Activity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.RecommendItem;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.FailureState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Unlocks a recommended task with a rewarded ad. onRewarded records that the reward was earned, and
 * onDismiss acts on it.
 */
public final class TaskFinishedRewardCallback extends AdCallbacks.AdListener2 {
  public final TaskFinishedWithRecommendListActivity taskFinishedActivity;
  public final Activity activity;
  public final FailureState adState;
  public final TaskFinishedWithRecommendListActivity.RecommendTaskController listener;
  public final PaintingTaskBrief brief;
  public final Function0<Unit> onComplete;

  public TaskFinishedRewardCallback(TaskFinishedWithRecommendListActivity activity, TaskFinishedWithRecommendListActivity activity2, FailureState mg, TaskFinishedWithRecommendListActivity.RecommendTaskController k, PaintingTaskBrief brief, Function0<Unit> nc) {
    super();
    this.taskFinishedActivity = activity;
    this.activity = activity2;
    this.adState = mg;
    this.listener = k;
    this.brief = brief;
    this.onComplete = nc;
  }

  @Override
  public final void onRewarded(int amount, @Nullable String type) {
    // adState.value is the earned-reward mark that onDismiss checks. The list's lock state is updated
    // at once, before the ad closes.
    this.adState.value = true;
    // The list is keyed by the brief's id, and the same brief also names the flag set in
    // onDismiss.
    this.listener.markEnterAdShown(this.brief.getId(), false);
  }

  @Override
  public final void onDismiss() {
    TaskFinishedWithRecommendListActivity taskFinishedActivity = this.taskFinishedActivity;
    List<RecommendItem> unlockAdLocations = TaskFinishedWithRecommendListActivity.unlockAdLocations;

    taskFinishedActivity.setLoadingAdVisible(false);
    // The reload happens before the reward check, so a new unlock ad is requested whether or not
    // the reward was earned.
    AdPlacementManager.INSTANCE.loadPlace(this.activity, "unlock", false, false);

    if (this.adState.value) {
      String s = this.listener.unlockPlaceName(this.brief);
      FlagStore.setFlag(s);
      Function0<Unit> callback = this.onComplete;
      // A null onComplete falls back to opening the recommended task directly.
      if (callback != null) {
        callback.invoke();
      } else {
        this.listener.openRecommendedTask(this.brief, true);
      }
    }
  }
}
