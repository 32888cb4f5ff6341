/*
 * Each tick shows an unlock ad through AdManager, with the stored callback, as soon as any shared
 * unlock location has one ready, and then clears the activity's isLoadingShown flag. When the
 * countdown ends, onFinish acts only if that flag is still set: it clears it and then either shows
 * a late-ready ad or shows a short failure toast and logs an error event.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;

/**
 * Waits up to seven seconds for the rewarded unlock ad and shows it as soon as it is ready.
 */
public final class DailyDetailAdTimer extends CountDownTimer {
    public final DailyDetailActivity dailyDetailActivity;
    public final Activity activity;
    public final DailyDetailAdCallback callback;

    /**
     * The two activity arguments have different jobs: the first supplies the loading flag and the
     * readiness context, and the second is the Activity that shows the ad and the toast.
     */
    public DailyDetailAdTimer(DailyDetailActivity dailyDetailActivity, DailyDetailActivity dailyDetailActivity2, DailyDetailAdCallback dailyDetailAdCallback, long j) {
        // The total wait is fixed at 7000 ms; the last constructor argument only sets how often
        // onTick checks readiness.
        super(7000L, j);
        this.dailyDetailActivity = dailyDetailActivity;
        this.activity = dailyDetailActivity2;
        this.callback = dailyDetailAdCallback;
    }

    @Override
    public final void onTick(long j) {
        if (this.dailyDetailActivity.isLoadingShown && AdManager.isAnyAdReady(this.dailyDetailActivity, PaintingTaskListFragment.unlockAdLocations)) {
            // cancel() stops later ticks but does not leave this method, so the readiness check
            // below still runs in this same tick.
            cancel();
        }
        if (AdManager.isAnyAdReady(this.dailyDetailActivity, PaintingTaskListFragment.unlockAdLocations)) {
            // This branch does not read isLoadingShown, so a ready ad is shown even if the flag
            // was already cleared.
            AdManager.showAd(this.activity, "unlock", PaintingTaskListFragment.unlockAdLocations, this.callback);
            Analytics.logEvent("RewardVideo_SpecialCard_show");
            DailyDetailActivity.setLoadingShown(this.dailyDetailActivity, false);

            cancel();
        }
    }

    @Override
    public final void onFinish() {
        // A cleared flag makes the timeout do nothing: no ad, no toast and no error event.
        if (!this.dailyDetailActivity.isLoadingShown) {
            return;
        }
        DailyDetailActivity.setLoadingShown(this.dailyDetailActivity, false);
        if (AdManager.isAnyAdReady(this.dailyDetailActivity, PaintingTaskListFragment.unlockAdLocations)) {
            AdManager.showAd(this.activity, "unlock", PaintingTaskListFragment.unlockAdLocations, this.callback);
            Analytics.logEvent("RewardVideo_SpecialCard_show");
        } else {
            ToastHelper.instance.makeToast(this.activity, R.string.toast_message_unlock_fail, 0).show();
            Bundle bundle = BundleUtils.bundleOf("type", "Ad is not ready");
            Analytics.logEvent(bundle, "ErrorMessage_onCreate");
        }
        cancel();
    }
}
