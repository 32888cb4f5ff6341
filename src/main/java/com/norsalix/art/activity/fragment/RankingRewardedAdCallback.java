/*
 * Handles a rewarded ad shown to unlock a task in the ranking list. onUserRewarded marks the
 * shared rewardState, clears the task's loading state and logs completion. The ad callbacks for
 * load success, load failure, show and close each log a RV_SpecialCard event with adType "admob".
 * On close the overlay is hidden and an unlock ad is preloaded; the unlock flag is stored and the
 * task opened only if the reward arrived first.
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

public final class RankingRewardedAdCallback extends AdCallbacks.AdListener2 {

    public final RankingFragment fragment;
    public final Activity activity;
    /**
     * Mutable holder passed in by the creator; onUserRewarded writes its value and onAdClosed
     * reads it, so it must not be reset between those calls.
     */
    public final FailureState rewardState;
    public final RankingFragment$taskClickListener$1 taskClickListener;
    public final PaintingTaskBrief brief;
    /**
     * Loading is cleared by this id, while the unlock key and the task that is opened are taken
     * from brief.
     */
    public final String taskId;

    public RankingRewardedAdCallback(RankingFragment fragment, FragmentActivity activity, FailureState rewardState, RankingFragment$taskClickListener$1 taskClickListener, PaintingTaskBrief brief, String taskId) {
        this.fragment = fragment;
        this.activity = activity;
        this.rewardState = rewardState;
        this.taskClickListener = taskClickListener;
        this.brief = brief;
        this.taskId = taskId;
    }

    /**
     * The overlay is hidden and an unlock ad preloaded on every close. The unlock itself depends
     * on rewardState.value.
     */
    @Override
    public void onAdClosed() {
        RankingFragment rankingFragment = this.fragment;
        rankingFragment.setLoadingAdVisible(false);
        AdManager.INSTANCE.preLoadAdDefault(activity, "unlock", PaintingTaskListFragment.unlockAdLocations);
        // A close after onUserRewarded takes this branch; a close without a reward only logs the
        // no-reward event.
        if (rewardState.value) {
            FlagStore flagStore = FlagStore.INSTANCE;
            String key = taskClickListener.getUnlockEventKey(brief);
            flagStore.getClass();
            FlagStore.setFlag(key);
            // The task is opened only after its unlock flag is set, so the open sees it as
            // unlocked.
            RankingFragment$taskClickListener$1.openTask(taskClickListener, brief);
            Context context = Analytics.appContext;
            Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Close_Rewarded");
        } else {
            Context context2 = Analytics.appContext;
            Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Close_No_Rewarded");
        }
    }

    @Override
    public void onAdFailedToLoad(@Nullable String error) {
        Context context = Analytics.appContext;
        // Success and failure share one event name and are told apart by the "result" parameter.
        Analytics.logEvent(BundleFactory2.of("result", "fail", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public void onAdLoaded(@Nullable Object data) {
        Context context = Analytics.appContext;
        Analytics.logEvent(BundleFactory2.of("result", "success", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public void onUserRewarded(int unlockState, @Nullable String details) {
        rewardState.value = true; // 启用奖励
        taskClickListener.setLoading(taskId, false); // 关闭加载状态
        Context context = Analytics.appContext;
        Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Finish");
    }

    @Override
    public void onAdShown() {
        Context context = Analytics.appContext;
        Analytics.logEvent(BundleUtils.bundleOf("adType", "admob"), "RV_SpecialCard_Show");
    }
}
