/*
 * Builds the "ad_space_hint" reward-video space, which AdSpaces.getHintAdSpace() returns. It holds
 * one MaxRewardVideoUnit under MAX mediation for "hint", or otherwise one RewardedAdManager on the
 * get-hint AdMob id. The cap is fixed at 1 and the priority is 7, and no remote value is read.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class HintAdSpace extends Lambda implements Provider {
    public static final HintAdSpace INSTANCE = new HintAdSpace();

    public HintAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        String str;
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("hint")) {
            str = "max_ad_id_reward_video";
            list = CollectionsKt.listOf(new MaxRewardVideoUnit(AdManager.getAdId(str)));
        } else {
            // UnlockAdSpace reuses this same AdMob id key.
            str = "admob_reward_ad_get_hint";
            list = CollectionsKt.listOf(new RewardedAdManager(AdManager.getAdId(str)));
        }

        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();
        FirebaseRemoteConfigManager.getInstance();

        FrequencyCap frequencyCap = new FrequencyCap((int) 1);
        Integer priority = 7;
        return new AdSpace("ad_space_hint", list, frequencyCap, priority);
    }
}
