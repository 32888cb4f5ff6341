/*
 * Builds the "ad_space_finish_detail" interstitial space with priority 7. It picks one
 * MaxInterstitialUnit when AdManager reports MAX mediation for "finish", and otherwise one
 * AdMobInterstitialUnit on the finish-detail id. Apart from its keys and name, its steps match
 * ExitDetailAdSpace.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class FinishDetailAdSpace extends Lambda implements Provider {
    public static final FinishDetailAdSpace INSTANCE = new FinishDetailAdSpace();

    public FinishDetailAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        String str;
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("finish")) {
            str = "max_ad_id_interstitial";
            list = CollectionsKt.listOf(new MaxInterstitialUnit(AdManager.getAdId(str)));
        } else {
            str = "admob_ad_id_finish_detail_1_ins";
            list = CollectionsKt.listOf(new AdMobInterstitialUnit(AdManager.getAdId(str)));
        }

        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();
        FirebaseRemoteConfigManager firebaseRemoteConfigManager2 = FirebaseRemoteConfigManager.getInstance();

        long value;
        // With the feature flag on, the cap is 0. With it off, the cap is the
        // "show_ad_every_n_times_finish_inter" long, cut to its low 32 bits by the cast below.
        if (FeatureFlags.isEnabled())
        {
            value = 0L;
        } else {
            value = firebaseRemoteConfigManager2.getLong("show_ad_every_n_times_finish_inter");
        }
        FrequencyCap frequencyCap = new FrequencyCap((int) value);
        Integer priority = 7;
        return new AdSpace("ad_space_finish_detail", list, frequencyCap, priority);
    }
}
