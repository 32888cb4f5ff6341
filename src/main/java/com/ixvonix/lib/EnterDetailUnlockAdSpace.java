/*
 * Builds an unlock reward space named "ad_space_unlock" with a fixed cap of 1 and priority 7;
 * AdSpaces.getEnterDetailUnlockAdSpace() returns it. Under MAX mediation for "unlock" it holds one
 * MaxRewardVideoUnit. Otherwise it holds three RewardedAdManagers on the enter-detail _1, _2 and
 * _3 ids. Unlike UnlockRewardAdSpace it reads no remote switch, so the AdMob branch always gets
 * all three units.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class EnterDetailUnlockAdSpace extends Lambda implements Provider {
    public static final EnterDetailUnlockAdSpace INSTANCE = new EnterDetailUnlockAdSpace();

    public EnterDetailUnlockAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        String str;
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("unlock")) {
            str = "max_ad_id_reward_video";
            list = CollectionsKt.listOf(new MaxRewardVideoUnit(AdManager.getAdId(str)));
        } else {
            String str2 = "admob_reward_ad_enter_detail_1";
            RewardedAdManager[] rewardedAdManagerArr = new RewardedAdManager[3];
            rewardedAdManagerArr[0] = new RewardedAdManager(AdManager.getAdId(str2));
            rewardedAdManagerArr[1] = new RewardedAdManager(AdManager.getAdId("admob_reward_ad_enter_detail_2"));
            rewardedAdManagerArr[2] = new RewardedAdManager(AdManager.getAdId("admob_reward_ad_enter_detail_3"));
            list = CollectionsKt.listOf(rewardedAdManagerArr);
        }

        FrequencyCap frequencyCap = new FrequencyCap(1);
        Integer priority = 7;
        return new AdSpace("ad_space_unlock", list, frequencyCap, priority);
    }
}
