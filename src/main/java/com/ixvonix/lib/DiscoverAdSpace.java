/*
 * Builds the "ad_space_discover" reward-video space with one MaxRewardVideoUnit and no mediation
 * check, so no AdMob unit is ever used here. Its cap is 0 while FeatureFlags.isEnabled() is true.
 * Otherwise it comes from the "show_ad_every_n_times_discover_unlock_reward" remote long.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class DiscoverAdSpace extends Lambda implements Provider {

    public static final DiscoverAdSpace INSTANCE = new DiscoverAdSpace();

    public DiscoverAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        String str = "max_ad_id_reward_video";
        List list = CollectionsKt.listOf(new MaxRewardVideoUnit(AdManager.getAdId(str)));

        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();
        FirebaseRemoteConfigManager firebaseRemoteConfigManager2 = FirebaseRemoteConfigManager.getInstance();

        long value;
        if (FeatureFlags.isEnabled())
        {
            value = 0L;
        } else {
            value = firebaseRemoteConfigManager2.getLong("show_ad_every_n_times_discover_unlock_reward");
        }
        // The (int) cast keeps only the low 32 bits of the remote long, so 2 stays 2.
        FrequencyCap frequencyCap = new FrequencyCap((int) value);
        Integer priority = 7;
        return new AdSpace("ad_space_discover", list, frequencyCap, priority);
    }
}
