/*
 * Builds the "ad_space_event" interstitial space with one MaxInterstitialUnit and no mediation
 * check. Its priority is 5, the only priority below 7 among these providers. Its cap is the
 * "show_ad_every_n_times_event_inter" remote long narrowed to int, and no feature flag overrides
 * it.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class EventAdSpace extends Lambda implements Provider {

    public static final EventAdSpace INSTANCE = new EventAdSpace();

    public EventAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        String str = "max_ad_id_interstitial";
        List list = CollectionsKt.listOf(new MaxInterstitialUnit(AdManager.getAdId(str)));

        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();

        long value = FirebaseRemoteConfigManager.getInstance().getLong("show_ad_every_n_times_event_inter");
        FrequencyCap frequencyCap = new FrequencyCap((int) value);
        Integer priority = 5;
        return new AdSpace("ad_space_event", list, frequencyCap, priority);
    }
}
