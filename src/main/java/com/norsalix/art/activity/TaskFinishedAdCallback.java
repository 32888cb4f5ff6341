/*
 * Rewarded-ad listener for unlocking a recommended task, logging each stage with adType "admob".
 * onRewarded marks the shared FailureState and updates the list's lock state for taskId. onDismiss
 * hides the loading state and preloads the next unlock ad; only when the mark is set does it store
 * the unlock flag and then either run onComplete or open the recommended task. Load results are
 * logged as success or fail under a single request event.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.RecommendItem;
import com.ixvonix.lib.FailureState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class TaskFinishedAdCallback extends AdCallbacks.AdListener2 {
    public final TaskFinishedWithRecommendListActivity taskFinishedActivity;
    public final Activity activity;
    public final FailureState adState;
    public final TaskFinishedWithRecommendListActivity.RecommendTaskController listener;
    public final PaintingTaskBrief brief;
    public final Function0<Unit> onComplete;
    public final String taskId;

    public TaskFinishedAdCallback(TaskFinishedWithRecommendListActivity activity, TaskFinishedWithRecommendListActivity activity2, FailureState mg, TaskFinishedWithRecommendListActivity.RecommendTaskController k, PaintingTaskBrief brief, Function0<Unit> nc, String s) {
        super();
        this.taskFinishedActivity = activity;
        this.activity = activity2;
        this.adState = mg;
        this.listener = k;
        this.brief = brief;
        this.onComplete = nc;
        this.taskId = s;
    }

    @Override
    public final void onShown() {
        Bundle b;
        b = BundleUtils.bundleOf("adType", "admob");
        Analytics.logEvent(b, "RV_SpecialCard_Show");
    }

    @Override
    public final void onRewarded(int amount, @Nullable String type) {
        // This mark is the only thing onDismiss checks, so a close without onRewarded takes the
        // no-reward path.
        this.adState.value = true;
        // The list is updated by taskId here, while onDismiss derives the flag name from brief.
        this.listener.markEnterAdShown(this.taskId, false);
        Bundle b = BundleUtils.bundleOf("adType", "admob");
        Analytics.logEvent(b, "RV_SpecialCard_Finish");
    }

    @Override
    public final void onDismiss() {
        TaskFinishedWithRecommendListActivity taskFinishedActivity = this.taskFinishedActivity;
        List<RecommendItem> unlockAdLocations = TaskFinishedWithRecommendListActivity.unlockAdLocations;
        taskFinishedActivity.setLoadingAdVisible(false);
        // The next unlock ad is preloaded on every close, whether the reward was earned or not.
        AdManager.INSTANCE.preLoadAdDefault(this.activity, "unlock", TaskFinishedWithRecommendListActivity.unlockAdLocations);
        if (this.adState.value) {
            String s = this.listener.unlockPlaceName(this.brief);
            FlagStore.setFlag(s);
            // onComplete takes priority; openRecommendedTask with true runs only when no callback
            // was given.
            Function0<Unit> callback = this.onComplete;
            if (callback != null) {
                callback.invoke();
            } else {
                this.listener.openRecommendedTask(this.brief, true);
            }
            Bundle b = BundleUtils.bundleOf("adType", "admob");
            Analytics.logEvent(b, "RV_SpecialCard_Close_Rewarded");
            // Returning here keeps a rewarded close from also logging the no-reward event.
            return;
        }
        Bundle b = BundleUtils.bundleOf("adType", "admob");
        Analytics.logEvent(b, "RV_SpecialCard_Close_No_Rewarded");
    }

    @Override
    public final void onLoaded(@Nullable Object ad) {
        Bundle b;
        // Both load outcomes use the RV_SpecialCard_Request event and differ only in the result
        // value.
        b = BundleFactory.bundleOf("result", "success", "adType", "admob");
        Analytics.logEvent(b, "RV_SpecialCard_Request");
    }

    @Override
    public final void onLoadFailed(@Nullable String error) {
        Bundle b;
        b = BundleFactory.bundleOf("result", "fail", "adType", "admob");
        Analytics.logEvent(b, "RV_SpecialCard_Request");
    }
}
