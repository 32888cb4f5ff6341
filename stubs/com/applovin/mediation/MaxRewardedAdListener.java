// Stand-in for AppLovin MAX's com.applovin.mediation.MaxRewardedAdListener: the events of a MAX
// rewarded ad, the full-screen ones plus the video's start, end and reward.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);

    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);
}
