/*
 * Builds the coin-bonus reward-video space each time invoke() runs. It holds one rewarded unit
 * whose type and ad-id key follow AdManager.isMaxMediation("coin_bonus"), with a frequency cap of
 * 1 and priority 7. No remote value is read into this space.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class CoinBonusAdSpace extends Lambda implements Provider {

    public static final CoinBonusAdSpace INSTANCE = new CoinBonusAdSpace();

    public CoinBonusAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        String str;
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("coin_bonus")) {
            str = "max_ad_id_reward_video";
            list = CollectionsKt.listOf(new MaxRewardVideoUnit(AdManager.getAdId(str)));
        } else {
            str = "admob_coin_bonus_ad";
            list = CollectionsKt.listOf(new RewardedAdManager(AdManager.getAdId(str)));
        }
        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();
        FirebaseRemoteConfigManager.getInstance();
        // (int) 1L narrows a long constant and still yields 1.
        FrequencyCap frequencyCap = new FrequencyCap((int) 1L);
        Integer num = 7;
        return new AdSpace("ad_space_coin_bonus", list, frequencyCap, num);
    }
}
