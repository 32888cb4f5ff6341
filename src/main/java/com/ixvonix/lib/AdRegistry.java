package com.ixvonix.lib;

import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Loaded Smaato ads by ad space id, until they are shown, closed or fail.
 */
public final class AdRegistry {
    public static final Map<String, InterstitialAd> interstitialAds = new HashMap<>();
    public static final Map<String, RewardedInterstitialAd> rewardedAds = new HashMap<>();

    private AdRegistry() {
    }
}
