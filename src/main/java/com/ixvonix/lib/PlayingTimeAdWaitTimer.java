package com.ixvonix.lib;

import android.view.View;
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Waits up to seven seconds for the rewarded video of the playing-time reward, showing it as soon as
 * it is ready; if it never is, the user is told.
 */
public final class PlayingTimeAdWaitTimer extends CountDownTimerCompat {
    private final PlayingTimeTaskFinishActivity activity;
    private final PlayingTimeAdListener listener;

    public PlayingTimeAdWaitTimer(PlayingTimeTaskFinishActivity activity, PlayingTimeAdListener listener) {
        super(7000L, 700L);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AdManager.isAnyAdReady(activity, PlayingTimeTaskFinishActivity.adLocations)) {
            activity.loadingAdView.setVisibility(View.GONE);
            AdManager.showAd(activity, "playing_time", PlayingTimeTaskFinishActivity.adLocations, listener);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        activity.loadingAdView.setVisibility(View.GONE);
        if (AdManager.isAnyAdReady(activity, PlayingTimeTaskFinishActivity.adLocations)) {
            AdManager.showAd(activity, "playing_time", PlayingTimeTaskFinishActivity.adLocations, listener);
        } else {
            ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, 0).show();
        }
    }
}
