/*
 * Seven-second countdown, ticking every 0.7 seconds, that waits for a rewarded hint ad while a
 * promotion store dialog is open. On each tick, if the dialog is no longer resumed it stops
 * waiting. If any ad for the hint locations is ready, it shows that ad, sets the ad_hint flag,
 * logs the show and stops. When time runs out it checks once more; if no ad is ready it shows a
 * failure toast and logs an error. In either case it then resets the dialog and stops.
 */
package com.ixvonix.lib;

import com.ixvonix.lib.RecommendItem;

import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.BaseHintRewardActivity;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class RewardHintTimer extends CountDownTimer {
    public final PromotionStoreDialogFragment fragment;
    public final HintRewardCallback rewardListener;

    public RewardHintTimer(PromotionStoreDialogFragment promotionStoreDialogFragment, HintRewardCallback listener) {
        // 7000 ms at 700 ms intervals gives about ten readiness checks before onFinish runs.
        super(7000L, 700L);
        this.fragment = promotionStoreDialogFragment;
        this.rewardListener = listener;
    }

    @Override
    public final void onTick(long j) {
        FragmentActivity activity = this.fragment.getActivity();
        // A fragment with no activity skips this tick, and the timer keeps running until the next
        // tick or onFinish.
        if (activity != null) {
            if (!this.fragment.isResumed()) {
                this.fragment.showAdReady();
                // Cancelling here stops later ticks and onFinish, so a single timer never shows
                // more than one ad.
                cancel();
                return;
            }
            AdManager adManager = AdManager.INSTANCE;
            List<RecommendItem> list = BaseHintRewardActivity.adLocations;
            adManager.getClass();
            if (AdManager.isAnyAdReady(activity, list)) {
                AdManager.showAd(activity, "hint", list, this.rewardListener);
                FlagStore.INSTANCE.getClass();
                FlagStore.setFlag("ad_hint");
                Context appContext = AnalyticsTracker.appContext;
                AnalyticsTracker.Companion.logEvent("RewardVideo_Hint_show");
                this.fragment.showAdReady();
                cancel();
            }
        }
    }

    @Override
    public final void onFinish() {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            if (!this.fragment.isResumed()) {
                this.fragment.showAdReady();
                cancel();
                return;
            }
            AdManager adManager = AdManager.INSTANCE;
            List<RecommendItem> list = BaseHintRewardActivity.adLocations;
            adManager.getClass();
            if (AdManager.isAnyAdReady(activity, list)) {
                AdManager.showAd(activity, "hint", list, this.rewardListener);
                FlagStore.INSTANCE.getClass();
                FlagStore.setFlag("ad_hint");
                Context appContext = AnalyticsTracker.appContext;
                AnalyticsTracker.Companion.logEvent("RewardVideo_Hint_show");
            } else {
                // A duration of 0 is Toast.LENGTH_SHORT.
                ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, 0).show();
                Context appContext = AnalyticsTracker.appContext;
                Bundle bundle = BundleUtils.bundleOf("type", "Ad is not ready");
                Unit unit = Unit.INSTANCE;
                AnalyticsTracker.Companion.logEventWithBundle(bundle, "ErrorMessage_onCreate");
            }
            // This runs after either branch, so the dialog leaves its waiting state whether or not
            // an ad was shown.
            this.fragment.showAdReady();
            cancel();
        }
    }
}
