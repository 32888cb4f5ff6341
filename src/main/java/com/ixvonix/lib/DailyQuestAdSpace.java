/*
 * Builds the daily-quest reward-video space on each invoke() call. When AdManager reports MAX
 * mediation for "daily_quest" it holds one MaxRewardVideoUnit on the shared reward-video id;
 * otherwise it holds one RewardedAdManager on the daily-quest AdMob id. The cap is always 1 and
 * the priority 7.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class DailyQuestAdSpace extends Lambda implements Provider {

    public static final DailyQuestAdSpace INSTANCE = new DailyQuestAdSpace();

    public DailyQuestAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        String str;
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("daily_quest")) {
            str = "max_ad_id_reward_video";
            list = CollectionsKt.listOf(new MaxRewardVideoUnit(AdManager.getAdId(str)));
        } else {
            str = "admob_reward_ad_daily_quest";
            list = CollectionsKt.listOf(new RewardedAdManager(AdManager.getAdId(str)));
        }
        FrequencyCap frequencyCap = new FrequencyCap(1);
        Integer priority = 7;
        return new AdSpace("ad_space_daily_quest", list, frequencyCap, priority);
    }
}
