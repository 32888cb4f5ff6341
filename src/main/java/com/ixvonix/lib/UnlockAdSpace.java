/*
 * Builds an "ad_space_unlock" space with cap 1 and priority 7, whose list depends on
 * isMaxMediation("unlock"). True gives one RewardedAdManager on the get-hint AdMob id, and false
 * gives an empty list. AdSpaces stores it in unlockSpace.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class UnlockAdSpace extends Lambda implements Provider {

    public static final UnlockAdSpace INSTANCE = new UnlockAdSpace();

    public UnlockAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        String str;
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("unlock")) {
            str = "admob_reward_ad_get_hint";
            list = CollectionsKt.listOf(new RewardedAdManager(AdManager.getAdId(str)));
        } else {
            list = CollectionsKt.emptyList();
        }
        FrequencyCap frequencyCap = new FrequencyCap(1);
        Integer priority = 7;
        return new AdSpace("ad_space_unlock", list, frequencyCap, priority);
    }
}
