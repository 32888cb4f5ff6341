/*
 * Listens to a rewarded ad that unlocks a painting shown by PaintingPreviewFragment. The shared
 * FailureState adState carries the reward result: onRewarded sets it to true, and onAdClosed reads
 * it to decide whether to open the task through callback.openTask. The load, fail and show
 * callbacks only log analytics events tagged with adType "admob". A task opens only if onRewarded
 * has run before onAdClosed.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleFactory2;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.FailureState;
import com.ixvonix.lib.FlagStore;
import kotlin.Unit;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

public final class RewardedAdUnlockCallback
        extends AdCallbacks.AdListener2
{
    public final PaintingPreviewFragment unlockController;

    public final Activity activity;

    /**
     * Owned by the caller. In this class, only onRewarded changes it, setting it to true.
     */
    public final FailureState adState;

    /**
     * Receives both the loading-state change and the request to open the unlocked task.
     */
    public final PaintingPreviewFragment.UnlockListener callback;

    public final PaintingTaskBrief brief;

    public final String placement;

    public RewardedAdUnlockCallback(PaintingPreviewFragment unlockController, FragmentActivity activity, FailureState adState, PaintingPreviewFragment.UnlockListener callback, PaintingTaskBrief brief, String placement)
    {
        this.unlockController = unlockController;
        this.activity = activity;
        this.adState = adState;
        this.callback = callback;
        this.brief = brief;
        this.placement = placement;
    }

    @Override
    public final void onAdClosed()
    {
        // Hides the loading overlay first, then preloads the next "unlock" ad so a later unlock
        // can show one without waiting.
        PaintingPreviewFragment.setLoadingAdVisible(unlockController, false);
        AdManager.INSTANCE.preLoadAdDefault(activity, "unlock", PaintingTaskListFragment.unlockAdLocations);
        // When a reward was earned, the "ad_unlock_ugc" flag is set before the task is opened with
        // true.
        if (adState.value)
        {
            FlagStore.INSTANCE.getClass();
            FlagStore.setFlag("ad_unlock_ugc");
            callback.openTask(brief, true);

            Context context = Analytics.appContext;
            Bundle params = BundleUtils.bundleOf("adType", "admob");
            Unit unit = Unit.INSTANCE;
            Analytics.logEvent(params, "RV_SpecialCard_Close_Rewarded");
        }
        else
        {
            // The ad was closed without a reward, so only the no-reward close event is logged.
            Context context = Analytics.appContext;
            Bundle params = BundleUtils.bundleOf("adType", "admob");
            Unit unit = Unit.INSTANCE;
            Analytics.logEvent(params, "RV_SpecialCard_Close_No_Rewarded");
        }
    }

    @Override
    public final void onAdFailedToLoad(@Nullable String errMsg)
    {
        Context context = Analytics.appContext;
        // Shares the event name RV_SpecialCard_Request with onAdLoaded; the "result" value ("fail"
        // or "success") tells the two apart.
        Bundle params = BundleFactory2.of("result", "fail", "adType", "admob");
        Unit unit = Unit.INSTANCE;
        Analytics.logEvent(params, "RV_SpecialCard_Request");
    }

    @Override
    public final void onAdLoaded(@Nullable Object ad)
    {
        Context context = Analytics.appContext;
        Bundle params = BundleFactory2.of("result", "success", "adType", "admob");
        Unit unit = Unit.INSTANCE;
        Analytics.logEvent(params, "RV_SpecialCard_Request");
    }

    @Override
    public final void onRewarded(int rewardAmount, @Nullable String rewardType)
    {
        // Records the reward for onAdClosed and clears the loading state for this painting's id.
        adState.value = true;
        callback.setLoading(brief.getId(), false);

        Context context = Analytics.appContext;
        Bundle params = BundleUtils.bundleOf("adType", "admob");
        Unit unit = Unit.INSTANCE;
        Analytics.logEvent(params, "RV_SpecialCard_Finish");
    }

    @Override
    public final void onAdShown()
    {
        Context context = Analytics.appContext;
        Bundle params = BundleUtils.bundleOf("adType", "admob");
        Unit unit = Unit.INSTANCE;
        Analytics.logEvent(params, "RV_SpecialCard_Show");
    }
}
