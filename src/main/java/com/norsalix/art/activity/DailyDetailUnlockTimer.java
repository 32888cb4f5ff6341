/*
 * Each tick asks AdPlacementManager whether the "unlock" placement is ready; once it is, the timer
 * shows the placement, clears the activity's isLoadingShown flag and stops. When time runs out,
 * onFinish acts only if that flag is still set: it shows a late-ready placement, or it shows a
 * short failure toast and logs an error event.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Waits up to seven seconds for the "unlock" placement to become ready and shows it as soon as it is.
 */
public final class DailyDetailUnlockTimer extends CountDownTimer {
    public final DailyDetailActivity dailyDetailActivity;
    public final Activity activity;

    public DailyDetailUnlockTimer(DailyDetailActivity dailyDetailActivity, DailyDetailActivity dailyDetailActivity2, long countDownInterval) {
        // 7000 ms in total; countDownInterval only sets how often onTick polls.
        super(7000L, countDownInterval);
        this.dailyDetailActivity = dailyDetailActivity;
        this.activity = dailyDetailActivity2;
    }

    @Override
    public final void onTick(long j) {
        if (this.dailyDetailActivity.isLoadingShown && AdPlacementManager.isPlaceReady("unlock")) {
            // Stopping the timer here does not end the tick; the check below still runs and does
            // the showing.
            cancel();
        }
        if (AdPlacementManager.isPlaceReady("unlock")) {
            // No listener is passed with the placement, so this class gets no callback when the ad
            // closes or rewards.
            AdPlacementManager.INSTANCE.showPlace(null, "unlock", false);
            Analytics.logEvent("RewardVideo_SpecialCard_show");
            DailyDetailActivity.setLoadingShown(this.dailyDetailActivity, false);
            cancel();
        }
    }

    @Override
    public final void onFinish() {
        if (!this.dailyDetailActivity.isLoadingShown) {
            return;
        }

        DailyDetailActivity.setLoadingShown(this.dailyDetailActivity, false);
        if (AdPlacementManager.isPlaceReady("unlock")) {
            AdPlacementManager.INSTANCE.showPlace(null, "unlock", false);
            Analytics.logEvent("RewardVideo_SpecialCard_show");
        } else {
            ToastHelper.instance.makeToast(this.activity, R.string.toast_message_unlock_fail, 0).show();
            Bundle bundle = BundleUtils.bundleOf("type", "Ad is not ready");
            Analytics.logEvent(bundle, "ErrorMessage_onCreate");
        }
        cancel();
    }
}
