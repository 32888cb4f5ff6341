/*
 * Countdown that waits for the "unlock" ad placement on the recommend-list screen. Once a tick
 * finds the ad ready, it shows the ad with the paired TaskFinishedUnlockTask as listener, hides
 * the loading indicator and stops. If time runs out, the finish handler makes one last check. It
 * shows the ad if it is ready; otherwise it calls the activity's unlock-failure callback and logs
 * an "Ad is not ready" error.
 */
package com.norsalix.art.activity;

import android.os.CountDownTimer;

import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;

public final class RecommendListCountdown extends CountDownTimer {

    public final TaskFinishedUnlockTask unlockTask;
    public final TaskFinishedWithRecommendListActivity activity;

    public RecommendListCountdown(TaskFinishedUnlockTask task, TaskFinishedWithRecommendListActivity activity2, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        unlockTask = task;
        activity = activity2;
    }

    @Override
    public void onFinish() {
        TaskFinishedWithRecommendListActivity activity2 = activity;
        activity2.setLoadingAdVisible(false);
        AdPlacementManager adPlacementManager = AdPlacementManager.INSTANCE;
        // Loading is hidden before this check, so the indicator goes away in both outcomes.
        if (AdPlacementManager.isPlaceReady("unlock")) {
            adPlacementManager.showPlace(unlockTask, "unlock", false);
        } else {
            activity.unlockFailCallback.invoke();
            Analytics.logEvent(BundleUtils.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AdPlacementManager adPlacementManager = AdPlacementManager.INSTANCE;
        if (AdPlacementManager.isPlaceReady("unlock")) {
            cancel();
        }
        if (AdPlacementManager.isPlaceReady("unlock")) {
            adPlacementManager.showPlace(unlockTask, "unlock", false);
            TaskFinishedWithRecommendListActivity activity2 = activity;
            activity2.setLoadingAdVisible(false);
            cancel();
        }
    }
}
