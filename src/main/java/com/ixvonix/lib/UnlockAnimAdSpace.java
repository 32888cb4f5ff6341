/*
 * Builds the "ad_space_unlock_anim" space from two nested choices. isMaxMediation("unlock") picks
 * the network first. Under MAX, isInterstitialEnabled() then picks one MaxInterstitialUnit or one
 * MaxRewardVideoUnit; under AdMob, useMultipleUnlockAds() picks three enter-detail
 * RewardedAdManagers or only the _3 one. The cap is the "show_ad_every_n_times_unlock_reward"
 * remote long cast to int, and the priority is 7. UnlockInterAdSpace and UnlockRewardAdSpace
 * follow the same steps and differ only in the space name.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class UnlockAnimAdSpace extends Lambda implements Provider {

    public static final UnlockAnimAdSpace INSTANCE = new UnlockAnimAdSpace();

    public UnlockAnimAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        String str;
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("unlock")) {
            FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();
            if (FirebaseRemoteConfigManager.getInstance().isInterstitialEnabled()) {
                str = "max_ad_id_interstitial";
                list = CollectionsKt.listOf(new MaxInterstitialUnit(AdManager.getAdId(str)));
            } else {
                str = "max_ad_id_reward_video";
                list = CollectionsKt.listOf(new MaxRewardVideoUnit(AdManager.getAdId(str)));
            }
        } else {
            FirebaseRemoteConfigManager firebaseRemoteConfigManager2 = FirebaseRemoteConfigManager.getInstance();
            if (FirebaseRemoteConfigManager.getInstance().useMultipleUnlockAds()) {
                String str2 = "admob_reward_ad_enter_detail_1";
                RewardedAdManager[] rewardedAdManagerArr = new RewardedAdManager[3];
                rewardedAdManagerArr[0] = new RewardedAdManager(AdManager.getAdId(str2));
                rewardedAdManagerArr[1] = new RewardedAdManager(AdManager.getAdId("admob_reward_ad_enter_detail_2"));
                rewardedAdManagerArr[2] = new RewardedAdManager(AdManager.getAdId("admob_reward_ad_enter_detail_3"));
                list = CollectionsKt.listOf(rewardedAdManagerArr);
            } else {
                // With a single unit the _3 id is chosen, the same id that fills the last slot of
                // the three-unit list.
                str = "admob_reward_ad_enter_detail_3";
                list = CollectionsKt.listOf(new RewardedAdManager(AdManager.getAdId(str)));
            }
        }

        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();
        // The (int) cast keeps the low 32 bits, so 2 stays 2 while 4294967298 also becomes 2. No
        // feature flag overrides this value.
        int value = (int) FirebaseRemoteConfigManager.getInstance().getLong("show_ad_every_n_times_unlock_reward");
        FrequencyCap frequencyCap = new FrequencyCap(value);
        Integer priority = 7;
        return new AdSpace("ad_space_unlock_anim", list, frequencyCap, priority);
    }
}
