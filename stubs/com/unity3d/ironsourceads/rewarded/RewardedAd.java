// Stand-in for Unity Ads / LevelPlay's com.unity3d.ironsourceads.rewarded.RewardedAd, as far as the
// app's shared dispatchers name it: they only pass it between the SDK's own internal callbacks, and
// the SDK code that would call them is not rebuilt, so they do nothing here.
package com.unity3d.ironsourceads.rewarded;

public class RewardedAd {
}
