/*
 * Handles a rewarded ad shown to unlock a task from the selection screen. Unlike the list
 * callbacks, the unlock flag is stored as soon as onUserRewarded fires, along with setting
 * rewardState and clearing the task's loading state. On close, the overlay is hidden and an unlock
 * ad is preloaded. Only when rewardState is set does it call owner.onTaskUnlocked with the task id
 * and log the rewarded close; otherwise it logs the no-reward close.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleFactory2;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.FailureState;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class RewardedAdUnlockCallback2 extends AdCallbacks.AdListener2 {

    public final SelectionFragment owner;
    public final Activity activity;
    /**
     * Shared holder; true only after onUserRewarded, and read in onAdClosed to choose the branch.
     */
    public final FailureState rewardState;
    public final PaintingTaskBrief brief;
    public final SelectionTaskClickListener listener;

    public RewardedAdUnlockCallback2(SelectionFragment owner, FragmentActivity activity, FailureState rewardState, PaintingTaskBrief brief, SelectionTaskClickListener listener) {
        this.owner = owner;
        this.activity = activity;
        this.rewardState = rewardState;
        this.brief = brief;
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        SelectionFragment.setLoadingAdVisible(owner, false);
        AdManager.INSTANCE.preLoadAdDefault(activity, "unlock", PaintingTaskListFragment.unlockAdLocations);
        if (rewardState.value) {
            // The unlock flag was already written in onUserRewarded, so this only notifies the
            // owner by task id.
            this.owner.onTaskUnlocked(brief.getId());
            Context context = Analytics.appContext;
            Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Close_Rewarded");
            // The return keeps the no-reward event from also being logged after a rewarded close.
            return;
        }
        Context context2 = Analytics.appContext;
        Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Close_No_Rewarded");
    }

    @Override
    public void onAdFailedToLoad(@Nullable String str) {
        Context context = Analytics.appContext;
        Analytics.logEvent(BundleFactory2.of("result", "fail", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public void onAdLoaded(@Nullable Object obj) {
        Context context = Analytics.appContext;
        Analytics.logEvent(BundleFactory2.of("result", "success", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public void onUserRewarded(int i, @Nullable String str) {
        this.rewardState.value = true;
        this.listener.setLoading(this.brief.getId(), false);
        FlagStore flagStore = FlagStore.INSTANCE;
        SelectionTaskClickListener listener = this.listener;
        PaintingTaskBrief brief = this.brief;
        listener.getClass();
        // getUnlockEventKey is static; the listener.getClass() call above only touches the
        // instance.
        String unlockKey = SelectionTaskClickListener.getUnlockEventKey(brief);
        flagStore.getClass();
        // Storing the flag here keeps the unlock even if onAdClosed never runs.
        FlagStore.setFlag(unlockKey);
        Context context = Analytics.appContext;
        Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Finish");
    }

    @Override
    public void onAdShown() {
        Context context = Analytics.appContext;
        Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Show");
    }
}
