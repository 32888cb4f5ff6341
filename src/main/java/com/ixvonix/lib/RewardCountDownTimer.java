package com.ixvonix.lib;

import android.os.CountDownTimer;
import android.view.View;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Waits up to 7 s (checking every 700 ms) for PlayingTimeTaskFinishActivity's double-reward ad
 * while the loading overlay shows, and plays it with listener as soon as it is ready. A paused
 * screen gives up; at timeout the user is told the ad failed.
 */
public final class RewardCountDownTimer extends CountDownTimer {
    public final PlayingTimeTaskFinishActivity activity;
    public final AdCallbacks.AdListener2 listener;

    public RewardCountDownTimer(PlayingTimeTaskFinishActivity activity, AdCallbacks.AdListener2 listener) {
        super(7000L, 700L);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (!activity.isResumed) {
            activity.loadingAdView.setVisibility(View.GONE);
            cancel();
            return;
        }
        if (AdManager.isAnyAdReady(activity, PlayingTimeTaskFinishActivity.adLocations)) {
            activity.loadingAdView.setVisibility(View.GONE);
            AdManager.showAd(activity, "playing_time", PlayingTimeTaskFinishActivity.adLocations, listener);
            cancel();
        }
    }

    @Override
    public final void onFinish() {
        activity.loadingAdView.setVisibility(View.GONE);
        if (!activity.isResumed) {
            return;
        }
        if (AdManager.isAnyAdReady(activity, PlayingTimeTaskFinishActivity.adLocations)) {
            AdManager.showAd(activity, "playing_time", PlayingTimeTaskFinishActivity.adLocations, listener);
        } else {
            ToastHelper.instance.makeText(activity, R.string.toast_message_reward_fail, 0).show();
        }
    }
}
