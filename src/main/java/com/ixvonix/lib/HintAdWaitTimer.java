package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.RewardAdSources;
import com.norsalix.art.activity.fragment.HintStoreDialogFragment;
import com.norsalix.art.ad.AdManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Waits up to seven seconds for the hint video the hint store asked for: it is shown as soon as
 * it is ready; if it never gets ready the user is told and the video button comes back. Stops
 * early when the store is no longer in front.
 */
public final class HintAdWaitTimer extends CountDownTimerCompat {
    private final HintStoreDialogFragment fragment;
    private final FragmentActivity activity;
    private final AdCallbacks.AdListener2 callback;

    public HintAdWaitTimer(HintStoreDialogFragment fragment, FragmentActivity activity, AdCallbacks.AdListener2 callback) {
        super(7000L, 700L);
        this.fragment = fragment;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!fragment.isResumed()) {
            HintStoreDialogFragment.showAdHintVideo(fragment);
            cancel();
            return;
        }
        if (AdManager.isAnyAdReady(activity, RewardAdSources.hintSources)) {
            AdManager.showAd(activity, "hint", RewardAdSources.hintSources, callback);
            Analytics.logEvent("RewardVideo_Hint_show");
            cancel();
        }
    }

    @Override
    public void onFinish() {
        if (fragment.isResumed()) {
            if (AdManager.isAnyAdReady(activity, RewardAdSources.hintSources)) {
                AdManager.showAd(activity, "hint", RewardAdSources.hintSources, callback);
                Analytics.logEvent("RewardVideo_Hint_show");
            } else {
                ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, 0).show();
            }
        }
        HintStoreDialogFragment.showAdHintVideo(fragment);
    }
}
