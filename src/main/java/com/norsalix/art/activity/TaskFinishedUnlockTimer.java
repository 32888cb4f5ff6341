/*
 * Each tick checks whether any shared unlock ad location is ready. Once one is, the timer
 * dismisses the optional dialog, shows the ad through AdManager with the TaskFinishedAdCallback,
 * hides the activity's loading state and stops. When the countdown ends, the loading state is
 * hidden in every case; then either a ready ad is shown the same way, or the dialog is closed and
 * the activity's failure callback runs. Both the total time and the tick interval come from the
 * constructor.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.DialogFragment;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.RecommendItem;
import com.norsalix.art.ad.AdManager;

import java.util.List;

/**
 * Waits for the rewarded unlock ad and shows it once ready; falls back when the countdown runs out.
 */
public final class TaskFinishedUnlockTimer extends CountDownTimer {
    public final Activity activity;
    public final DialogFragment dialogFragment;
    public final TaskFinishedAdCallback callback;
    public final TaskFinishedWithRecommendListActivity taskFinishedActivity;

    public TaskFinishedUnlockTimer(TaskFinishedWithRecommendListActivity activity, DialogFragment dialogFragment, TaskFinishedAdCallback callback2, TaskFinishedWithRecommendListActivity taskFinishedActivity2, long j, long j2) {
        // j is the total wait in milliseconds and j2 the interval between readiness checks.
        super(j, j2);
        this.activity = activity;
        this.dialogFragment = dialogFragment;
        this.callback = callback2;
        this.taskFinishedActivity = taskFinishedActivity2;
    }

    @Override
    public final void onTick(long j) {
        List<RecommendItem> unlockAdLocations = TaskFinishedWithRecommendListActivity.unlockAdLocations;
        if (AdManager.isAnyAdReady(activity, unlockAdLocations)) {
            // cancel() does not stop this tick; the second check right below repeats the test and
            // does the showing.
            cancel();
        }
        if (AdManager.isAnyAdReady(activity, unlockAdLocations)) {
            DialogFragment dialogFragment = this.dialogFragment;
            // The dialog is optional; a null one is skipped and the ad is still shown.
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }

            AdManager.showAd(activity, "unlock", unlockAdLocations, callback);

            Analytics.logEvent("RewardVideo_SpecialCard_show");

            this.taskFinishedActivity.setLoadingAdVisible(false);
            cancel();
        }
    }

    @Override
    public final void onFinish() {
        // Unlike DailyDetailAdTimer, there is no early return here: the loading state is always
        // cleared once time runs out.
        this.taskFinishedActivity.setLoadingAdVisible(false);
        List<RecommendItem> unlockAdLocations = TaskFinishedWithRecommendListActivity.unlockAdLocations;

        if (AdManager.isAnyAdReady(activity, unlockAdLocations)) {
            DialogFragment dialogFragment = this.dialogFragment;
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }

            AdManager.showAd(activity, "unlock", unlockAdLocations, callback);

            Analytics.logEvent("RewardVideo_SpecialCard_show");
        } else {
            // With no ad, the dialog still closes, and handling passes to the activity's
            // unlockFailCallback before the error is logged.
            DialogFragment dialogFragment = this.dialogFragment;
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }

            taskFinishedActivity.unlockFailCallback.invoke();

            Bundle bundle = BundleUtils.bundleOf("type", "Ad is not ready");
            Analytics.logEvent(bundle, "ErrorMessage_onCreate");
        }
        cancel();
    }
}
