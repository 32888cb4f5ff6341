package com.ixvonix.lib;

import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Waits up to seven seconds for the daily quest's reward video: shown as soon as it is ready; if it
 * never is, the user is told. The loading view goes either way.
 */
public final class DiamondRewardAdTimer extends CountDownTimerCompat {
    private final DiamondRewardFinishActivity activity;
    private final DiamondRewardAdCallback callback;

    public DiamondRewardAdTimer(DiamondRewardFinishActivity activity, DiamondRewardAdCallback callback) {
        super(7000L, 700L);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AdManager.isAnyAdReady(activity, DiamondRewardFinishActivity.AD_LOCATIONS)) {
            DiamondRewardFinishActivity.hideLoadingAd(activity);
            AdManager.showAd(activity, "hint", DiamondRewardFinishActivity.AD_LOCATIONS, callback);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        DiamondRewardFinishActivity.hideLoadingAd(activity);
        if (AdManager.isAnyAdReady(activity, DiamondRewardFinishActivity.AD_LOCATIONS)) {
            AdManager.showAd(activity, "hint", DiamondRewardFinishActivity.AD_LOCATIONS, callback);
        } else {
            ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, 0).show();
        }
    }
}
