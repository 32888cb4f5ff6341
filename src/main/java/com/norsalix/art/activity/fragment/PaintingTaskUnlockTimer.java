/*
 * Waits up to seven seconds for the "unlock" ad placement to become ready while a
 * PaintingTaskListFragment shows its loading state. On each tick, the timer cancels itself if the
 * fragment has lost its activity and skips the tick if the fragment is not resumed. Otherwise it
 * shows the ad as soon as the placement is ready, clears the loading and ad-wait views and stops.
 * onFinish makes one last attempt and, when no ad is ready, shows a failure toast and logs an
 * error event.
 */
package com.norsalix.art.activity.fragment;

import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

public final class PaintingTaskUnlockTimer extends CountDownTimer {

    public final PaintingTaskListFragment fragment;

    public final Activity activity;

    public PaintingTaskUnlockTimer(PaintingTaskListFragment fragment, FragmentActivity activity,
                                   long countDownInterval) {
        // Total duration is fixed at 7000 ms and only the tick interval comes from the caller; for
        // example, 1000 gives roughly one readiness check per second.
        super(7000L, countDownInterval);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // A fragment that is not resumed at the end leaves the loading views up, and no ad or
        // toast is shown.
        if (!this.fragment.isResumed()) {
            return;
        }
        PaintingTaskListFragment fragment = this.fragment;
        // Loading and the ad wait screen are cleared before the ad or the failure toast, so
        // neither stays up.
        fragment.setLoading(false);
        fragment.setLoadingAdVisible(false);
        if (AdPlacementManager.isPlaceReady("unlock")) {
            AdPlacementManager.INSTANCE.showPlace(null, "unlock", false);
            Context context = Analytics.context;
            Analytics.logEvent("RewardVideo_SpecialCard_show");
            Analytics.logAdShow("category_pic");
        } else {
            ToastHelper.instance.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            Context context = Analytics.context;
            Bundle bundle = BundleUtils.bundleOf("type", "Ad is not ready");
            Unit unit = Unit.INSTANCE;
            Analytics.logEvent(bundle, "ErrorMessage_onCreate");
        }
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With no activity the timer is cancelled; a fragment that is only not resumed just skips
        // this tick.
        if (this.fragment.getActivity() == null) {
            cancel();
            return;
        }
        if (!this.fragment.isResumed()) {
            return;
        }
        // Here the ad is shown before the loading views are cleared, the reverse of the order in
        // onFinish.
        if (AdPlacementManager.isPlaceReady("unlock")) {
            AdPlacementManager.INSTANCE.showPlace(null, "unlock", false);
            Context context = Analytics.context;
            Analytics.logEvent("RewardVideo_SpecialCard_show");
            Analytics.logAdShow("category_pic");
            PaintingTaskListFragment fragment = this.fragment;
            fragment.setLoading(false);
            fragment.setLoadingAdVisible(false);
            cancel();
        }
    }
}
