/*
 * Countdown that waits for the "unlock" placement before launching a reward ad from the
 * recommend-list screen, with an optional dialog to close. A tick that finds the ad ready
 * dismisses the dialog, launches the reward ad, logs the show event, hides loading and cancels the
 * timer. At the end of the countdown the same launch happens if the ad is ready by then. Otherwise
 * the dialog is dismissed, the activity's unlock-failure callback runs and an "Ad is not ready"
 * error is logged.
 */
package com.norsalix.art.activity;

import android.os.CountDownTimer;

import androidx.fragment.app.DialogFragment;

import com.ixvonix.lib.AdActions;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;

public final class RewardVideoCountdown extends CountDownTimer {

    /**
     * May be null, so every dismiss is guarded. dismissAllowingStateLoss avoids an error when the
     * activity's state has already been saved.
     */
    public final DialogFragment dialog;
    public final TaskFinishedWithRecommendListActivity activity;

    public RewardVideoCountdown(DialogFragment dialogFragment, TaskFinishedWithRecommendListActivity activity2, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        dialog = dialogFragment;
        activity = activity2;
    }

    @Override
    public void onFinish() {
        TaskFinishedWithRecommendListActivity activity2 = activity;
        activity2.setLoadingAdVisible(false);
        if (AdPlacementManager.isPlaceReady("unlock")) {
            DialogFragment dialogFragment = dialog;
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }
            AdActions.launchRewardAd("unlock", false, null, 6);
            Analytics.logEvent("RewardVideo_SpecialCard_show");
        } else {
            DialogFragment dialogFragment2 = dialog;
            if (dialogFragment2 != null) {
                dialogFragment2.dismissAllowingStateLoss();
            }
            activity.unlockFailCallback.invoke();
            Analytics.logEvent(BundleUtils.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AdPlacementManager.isPlaceReady("unlock")) {
            cancel();
        }
        if (AdPlacementManager.isPlaceReady("unlock")) {
            DialogFragment dialogFragment = dialog;
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }
            AdActions.launchRewardAd("unlock", false, null, 6);
            Analytics.logEvent("RewardVideo_SpecialCard_show");
            TaskFinishedWithRecommendListActivity activity2 = activity;
            activity2.setLoadingAdVisible(false);
            cancel();
        }
    }
}
