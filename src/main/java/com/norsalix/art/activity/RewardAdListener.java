/*
 * Adapts RewardLoadingDialog callbacks to a BaseHintRewardActivity, choosing between the
 * activity's AdPlacementManager placement and its AdManager location list by whether the "hint"
 * slot passes isMaxMediation and whether the user has purchased.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.RewardRequest;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.AdManager;

import org.jetbrains.annotations.NotNull;

public final class RewardAdListener implements RewardLoadingDialog.RewardCallback {
    @NotNull
    public final BaseHintRewardActivity activity;
    @NotNull
    public final Object tag;

    public RewardAdListener(@NotNull BaseHintRewardActivity activity, @NotNull Object tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public boolean isAdReady(boolean hasPurchased) {
        if (hasPurchased) {
            return AdManager.isMaxMediation("hint")
                    && AdManager.isAnyAdReady(activity, BaseHintRewardActivity.adLocations);
        } else {
            return AdManager.isMaxMediation("hint") ?
                    AdPlacementManager.isPlaceReady("hint") :
                    AdManager.isAnyAdReady(activity, BaseHintRewardActivity.adLocations);
        }
    }

    @Override
    public void onAdAvailabilityChanged(boolean hasPurchased) {
        if (hasPurchased) {
            if (AdManager.isMaxMediation("hint")) {
                AdManager.preLoadAd(activity, "hint", BaseHintRewardActivity.adLocations, true);
            }
        } else {
            if (AdManager.isMaxMediation("hint")) {
                AdPlacementManager.INSTANCE.loadPlace(activity, "hint", false, true);
            } else {
                AdManager.preLoadAd(activity, "hint", BaseHintRewardActivity.adLocations, true);
            }
        }
    }

    @Override
    public void onRemoveAdPurchased() {
    }

    @Override
    public void onPurchaseChecked(boolean hasPurchased) {
        // Purchasers outside isMaxMediation get no request; other purchasers go to requestAdHint,
        // and non-purchasers go to requestRewardedHint under isMaxMediation or requestAdHint
        // otherwise.
        if (hasPurchased) {
            if (AdManager.isMaxMediation("hint")) {
                activity.requestAdHint((RewardRequest) tag);
            }
        } else {
            if (AdManager.isMaxMediation("hint")) {
                activity.requestRewardedHint((RewardRequest) tag);
            } else {
                activity.requestAdHint((RewardRequest) tag);
            }
        }
    }

    @Override
    public boolean isRewardGranted() {
        return false;
    }

    @Override
    public void onAnimationFinished() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onUnlockRequested() {
    }
}
