package com.norsalix.art.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Waits up to 7 s (checking every 700 ms) for DiamondRewardFinishActivity's double-reward ad
 * while the loading overlay shows, and plays it with listener as soon as it is ready. A paused
 * screen gives up; at timeout the user is told the ad failed.
 */
public final class RewardCountdownTimer extends CountDownTimer {
    public final DiamondRewardFinishActivity activity;
    public final AdCallbacks.AdListener2 listener;

    public RewardCountdownTimer(DiamondRewardFinishActivity activity, AdCallbacks.AdListener2 listener) {
        super(7000L, 700L);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (!activity.resumed) {
            activity.loadingAdView.setVisibility(View.GONE);
            cancel();
            return;
        }
        if (AdManager.isAnyAdReady(activity, DiamondRewardFinishActivity.AD_LOCATIONS)) {
            activity.loadingAdView.setVisibility(View.GONE);
            AdManager.showAd(activity, "hint", DiamondRewardFinishActivity.AD_LOCATIONS, listener);
            cancel();
        }
    }

    @Override
    public final void onFinish() {
        activity.loadingAdView.setVisibility(View.GONE);
        if (!activity.resumed) {
            return;
        }
        if (AdManager.isAnyAdReady(activity, DiamondRewardFinishActivity.AD_LOCATIONS)) {
            AdManager.showAd(activity, "hint", DiamondRewardFinishActivity.AD_LOCATIONS, listener);
        } else {
            ToastHelper.instance.makeText(activity, R.string.toast_message_reward_fail, 0).show();
        }
    }
}
