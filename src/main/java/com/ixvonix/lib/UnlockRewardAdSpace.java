/*
 * Builds an "ad_space_unlock" space whose cap comes from the "show_ad_every_n_times_unlock_reward"
 * remote long, unlike the fixed 1 in UnlockNoConfigAdSpace. The mediation check for "unlock" runs
 * first, and only one of the two remote switches is then read, so the other switch has no effect
 * on that call. AdSpaces keeps the wrapper in unlockRewardSpace.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

/**
 * Unlock reward space named "ad_space_unlock". Two remote switches choose its units:
 * isInterstitialEnabled() under MAX and useMultipleUnlockAds() under AdMob.
 */
public final class UnlockRewardAdSpace extends Lambda implements Provider {

    public static final UnlockRewardAdSpace INSTANCE = new UnlockRewardAdSpace();

    public UnlockRewardAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        String str;
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("unlock")) {
            FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();
            // True gives one MaxInterstitialUnit on the shared interstitial id; false gives one
            // MaxRewardVideoUnit on the shared reward-video id.
            if (FirebaseRemoteConfigManager.getInstance().isInterstitialEnabled()) {
                str = "max_ad_id_interstitial";
                list = CollectionsKt.listOf(new MaxInterstitialUnit(AdManager.getAdId(str)));
            } else {
                str = "max_ad_id_reward_video";
                list = CollectionsKt.listOf(new MaxRewardVideoUnit(AdManager.getAdId(str)));
            }
        } else {
            FirebaseRemoteConfigManager firebaseRemoteConfigManager2 = FirebaseRemoteConfigManager.getInstance();
            // True gives three RewardedAdManagers on the enter-detail _1, _2 and _3 ids, in that
            // order; false gives one on _3 alone.
            if (FirebaseRemoteConfigManager.getInstance().useMultipleUnlockAds()) {
                String str2 = "admob_reward_ad_enter_detail_1";
                RewardedAdManager[] rewardedAdManagerArr = new RewardedAdManager[3];
                rewardedAdManagerArr[0] = new RewardedAdManager(AdManager.getAdId(str2));
                rewardedAdManagerArr[1] = new RewardedAdManager(AdManager.getAdId("admob_reward_ad_enter_detail_2"));
                rewardedAdManagerArr[2] = new RewardedAdManager(AdManager.getAdId("admob_reward_ad_enter_detail_3"));
                list = CollectionsKt.listOf(rewardedAdManagerArr);
            } else {
                str = "admob_reward_ad_enter_detail_3";
                list = CollectionsKt.listOf(new RewardedAdManager(AdManager.getAdId(str)));

            }
        }

        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();
        // The long is narrowed to int, keeping its low 32 bits, so a remote 3 yields
        // FrequencyCap(3). No feature flag overrides it.
        int value = (int)FirebaseRemoteConfigManager.getInstance().getLong("show_ad_every_n_times_unlock_reward");
        FrequencyCap frequencyCap = new FrequencyCap(value);
        Integer num = 7;
        return new AdSpace("ad_space_unlock", list, frequencyCap, num);
    }
}
