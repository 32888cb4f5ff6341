/*
 * Listener for a special-card rewarded ad on the module event screen. Load, failure, show, reward
 * and close each log an analytics event tagged adType admob. onRewarded records the reward in the
 * shared FailureState, notifies the task listener and sets the ad_special_card flag. onAdClosed
 * then hides progress and preloads the next unlock ad. It unlocks the placement's task only if
 * that state was set, so the unlock depends on onRewarded having run before the close.
 */
package com.norsalix.art.activity;

import android.app.Activity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleBuilder;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.FailureState;
import com.ixvonix.lib.FlagStore;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;

import org.jetbrains.annotations.Nullable;

public final class SpecialCardAdCallback extends AdCallbacks.AdListener2 {

    public final ModuleEventDetailActivity eventActivity;
    public final Activity activity;
    /**
     * Shared flag written by onRewarded and read by onAdClosed. Nothing here resets it, so a true
     * value persists for later closes that use the same state object.
     */
    public final FailureState rewardState;
    public final String placement;
    public final ModuleEventDetailActivity.EventTaskListener listener;

    public SpecialCardAdCallback(ModuleEventDetailActivity moduleEventDetailActivity, ModuleEventDetailActivity moduleEventDetailActivity2, FailureState state, String str, ModuleEventDetailActivity.EventTaskListener taskListener) {
        eventActivity = moduleEventDetailActivity;
        activity = moduleEventDetailActivity2;
        rewardState = state;
        placement = str;
        listener = taskListener;
    }

    @Override
    public final void onAdClosed() {
        ModuleEventDetailActivity.setProgressVisible(eventActivity, false);
        AdManager.INSTANCE.preLoadAdDefault(activity, "unlock", PaintingTaskListFragment.unlockAdLocations);
        if (rewardState.value) {
            eventActivity.unlockTask(placement);
            Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Close_Rewarded");
            return;
        }
        Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Close_No_Rewarded");
    }

    @Override
    public final void onAdFailed(@Nullable String str) {
        Analytics.logEvent(BundleBuilder.bundleOf("result", "fail", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public final void onAdLoaded(@Nullable Object obj) {
        Analytics.logEvent(BundleBuilder.bundleOf("result", "success", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public final void onRewarded(int i, @Nullable String str) {
        rewardState.value = true;
        // Passes the placement with false. The task itself is unlocked only when the ad closes.
        listener.onAdFinished(placement, false);
        FlagStore.setFlag("ad_special_card");
        Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Finish");
    }

    @Override
    public final void onAdShown() {
        Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Show");
    }
}
