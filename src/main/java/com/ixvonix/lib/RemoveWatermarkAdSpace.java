/*
 * Builds the "ad_space_remove_watermark" reward-video space on each invoke(). It holds one
 * MaxRewardVideoUnit on the shared reward-video id when AdManager reports MAX mediation for
 * "remove_watermark", and otherwise one RewardedAdManager on the remove-watermark AdMob id. The
 * cap is fixed at 1 and the priority at 7, with no remote lookup.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class RemoveWatermarkAdSpace extends Lambda implements Provider {

    public static final RemoveWatermarkAdSpace INSTANCE = new RemoveWatermarkAdSpace();

    public RemoveWatermarkAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        String str;
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("remove_watermark")) {
            str = "max_ad_id_reward_video";
            list = CollectionsKt.listOf(new MaxRewardVideoUnit(AdManager.getAdId(str)));
        } else {
            str = "admob_reward_ad_remove_watermark";
            list = CollectionsKt.listOf(new RewardedAdManager(AdManager.getAdId(str)));
        }

        FrequencyCap frequencyCap = new FrequencyCap(1);
        Integer priority = 7;
        return new AdSpace("ad_space_remove_watermark", list, frequencyCap, priority);
    }
}
