package com.ixvonix.lib;

import android.view.View;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Waits up to seven seconds for the rewarded video of the coin bonus after a finished task, showing it as soon as
 * it is ready; if it never is, the user is told.
 */
public final class CoinBonusAdWaitTimer extends CountDownTimerCompat {
    private final CoinBonusActivity activity;
    private final CoinBonusAdListener listener;

    public CoinBonusAdWaitTimer(CoinBonusActivity activity, CoinBonusAdListener listener) {
        super(7000L, 700L);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AdManager.isAnyAdReady(activity, CoinBonusActivity.rewardedAdUnits)) {
            activity.loadingAdView.setVisibility(View.GONE);
            AdManager.showAd(activity, "coin_bonus", CoinBonusActivity.rewardedAdUnits, listener);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        activity.loadingAdView.setVisibility(View.GONE);
        if (AdManager.isAnyAdReady(activity, CoinBonusActivity.rewardedAdUnits)) {
            AdManager.showAd(activity, "coin_bonus", CoinBonusActivity.rewardedAdUnits, listener);
        } else {
            ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, 0).show();
        }
    }
}
