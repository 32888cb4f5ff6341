/*
 * Builds the achievement reward-video ad space each time invoke() runs. It holds one rewarded
 * unit, chosen by whether AdManager reports MAX mediation for "achievement", with a frequency cap
 * of 1 and priority 7. AdSpaces wraps INSTANCE with LazyFactory.lazy but keeps no field for it.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class AchievementAdSpace extends Lambda implements Provider {

    public static final AchievementAdSpace INSTANCE = new AchievementAdSpace();

    public AchievementAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        String str;
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("achievement")) {
            str = "max_ad_id_reward_video";
            list = CollectionsKt.listOf(new MaxRewardVideoUnit(AdManager.getAdId(str)));
        } else {
            str = "admob_reward_ad_achievement";
            list = CollectionsKt.listOf(new RewardedAdManager(AdManager.getAdId(str)));
        }
        FrequencyCap frequencyCap = new FrequencyCap(1);
        Integer priority = 7;
        return new AdSpace("ad_space_achievement", list, frequencyCap, priority);
    }
}
