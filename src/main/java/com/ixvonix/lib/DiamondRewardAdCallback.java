package com.ixvonix.lib;

import com.norsalix.art.activity.DiamondRewardFinishActivity;
import org.jetbrains.annotations.Nullable;

/**
 * The video that multiplies the reward of the daily quest, shown from its placement or through the
 * ad manager: watched to the end, the reward is claimed three times over for diamonds, twice for
 * hints.
 */
public final class DiamondRewardAdCallback extends AdCallbacks.AdListener2 {
    private final DiamondRewardFinishActivity activity;

    public DiamondRewardAdCallback(DiamondRewardFinishActivity activity) {
        this.activity = activity;
    }

    private boolean rewarded;

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        rewarded = true;
    }

    @Override
    public void onAdClosed() {
        DiamondRewardFinishActivity.hideLoadingAd(activity);
        if (rewarded) {
            int multiplier = DiamondRewardFinishActivity.getRewardType() == DiamondRewardFinishActivity.DIAMOND ? 3 : 2;
            activity.claimReward(activity.rewardCount * multiplier);
        }
    }

    @Override
    public void onAdFailed(@Nullable String error) {
        DiamondRewardFinishActivity.hideLoadingAd(activity);
    }
}
