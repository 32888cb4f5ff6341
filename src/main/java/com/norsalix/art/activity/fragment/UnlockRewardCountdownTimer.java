/*
 * Waits up to seven seconds for any ad among PaintingTaskListFragment.unlockAdLocations to become
 * ready, then shows it for the "unlock" placement with the given RewardedAdUnlockCallback. While
 * the PaintingPreviewFragment is resumed, each tick shows the ad and hides the ad-loading view as
 * soon as one is ready. At the end the loading view is hidden, and then either the ad is shown or
 * a failure toast appears and an error event is logged.
 */
package com.norsalix.art.activity.fragment;

import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.RecommendItem;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class UnlockRewardCountdownTimer extends CountDownTimer {

    public final PaintingPreviewFragment fragment;

    public final Activity activity;

    /**
     * Handed to AdManager.showAd with every show request made by this timer.
     */
    public final RewardedAdUnlockCallback listener;

    public UnlockRewardCountdownTimer(PaintingPreviewFragment fragment, FragmentActivity activity,
                                      RewardedAdUnlockCallback listener, long countDownInterval) {
        // The 7000 ms total is fixed; the caller sets only how often readiness is polled.
        super(7000L, countDownInterval);
        this.fragment = fragment;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        // A fragment that is not resumed at the end leaves the loading view visible, and no ad or
        // toast is shown.
        if (!this.fragment.isResumed()) {
            return;
        }
        PaintingPreviewFragment.setLoadingAdVisible(this.fragment, false);
        AdManager adManager = AdManager.INSTANCE;
        Activity activity = this.activity;
        // The same list is used for the readiness check and for showAd, so the ad shown comes from
        // the locations just checked.
        List<RecommendItem> items = PaintingTaskListFragment.unlockAdLocations;

        if (AdManager.isAnyAdReady(activity, items)) {
            AdManager.showAd(this.activity, "unlock", items, this.listener);
            Context context = Analytics.context;
            Analytics.logEvent("RewardVideo_SpecialCard_show");
        } else {
            ToastHelper.instance.makeText(this.activity, R.string.toast_message_unlock_fail, 0).show();
            Context context = Analytics.context;
            Bundle bundle = BundleUtils.bundleOf("type", "Ad is not ready");
            Unit unit = Unit.INSTANCE;
            Analytics.logEvent(bundle, "ErrorMessage_onCreate");
        }
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Unlike PaintingTaskUnlockTimer, a missing activity only skips the tick; the timer is not
        // cancelled and runs until onFinish.
        if (this.fragment.getActivity() == null || !this.fragment.isResumed()) {
            return;
        }
        AdManager adManager = AdManager.INSTANCE;
        Activity activity = this.activity;
        List<RecommendItem> items = PaintingTaskListFragment.unlockAdLocations;

        if (AdManager.isAnyAdReady(activity, items)) {
            AdManager.showAd(this.activity, "unlock", items, this.listener);
            Context context = Analytics.context;
            Analytics.logEvent("RewardVideo_SpecialCard_show");

            // The loading view is hidden after the show request, and cancel keeps later ticks from
            // showing a second ad.
            PaintingPreviewFragment.setLoadingAdVisible(this.fragment, false);
            cancel();
        }
    }
}
