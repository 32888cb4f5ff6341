/*
 * Polls for up to seven seconds until the "unlock" ad placement is ready, then shows it with
 * rewardHost as the receiver passed to showPlace. If time runs out with no ready ad, it shows a
 * failure toast and logs an error event. Unlike the other unlock timers, it checks neither whether
 * a fragment is resumed nor whether it still has an activity.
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

public final class UnlockAdCountdownTimer extends CountDownTimer {

    public final UnlockPaintingTask rewardHost;

    public final TaskDetailDialogFragment presenter;

    public final Activity activity;

    public UnlockAdCountdownTimer(UnlockPaintingTask rewardHost, TaskDetailDialogFragment presenter,
                                  FragmentActivity activity, long countDownInterval) {
        super(7000L, countDownInterval);
        this.rewardHost = rewardHost;
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        TaskDetailDialogFragment presenter = this.presenter;
        // getClass() only throws NullPointerException when presenter is null; its result is
        // discarded.
        presenter.getClass();

        AdPlacementManager instance = AdPlacementManager.INSTANCE;
        if (AdPlacementManager.isPlaceReady("unlock")) {
            instance.showPlace(this.rewardHost, "unlock", false);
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
        AdPlacementManager instance = AdPlacementManager.INSTANCE;
        // Cancelling stops further ticks, so a placement that is ready is shown from this tick
        // only.
        if (AdPlacementManager.isPlaceReady("unlock")) {
            cancel();
        }
        if (AdPlacementManager.isPlaceReady("unlock")) {
            instance.showPlace(this.rewardHost, "unlock", false);

            TaskDetailDialogFragment presenter = this.presenter;
            // Same null check on presenter as in onFinish, done after the show request.
            presenter.getClass();

            cancel();
        }
    }
}
