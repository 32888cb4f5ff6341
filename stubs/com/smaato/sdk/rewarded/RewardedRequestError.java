// Stand-in for Smaato's com.smaato.sdk.rewarded.RewardedRequestError: a failed rewarded-ad request,
// with the ad space it was for.
package com.smaato.sdk.rewarded;

public final class RewardedRequestError {
    private final RewardedError rewardedError;
    private final String adSpaceId;

    RewardedRequestError(RewardedError rewardedError, String adSpaceId) {
        this.rewardedError = rewardedError;
        this.adSpaceId = adSpaceId;
    }

    public RewardedError getRewardedError() {
        return rewardedError;
    }
}
