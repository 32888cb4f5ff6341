/*
 * Builds the "ad_space_exit_detail" interstitial space with priority 7. The mediation key is
 * "back", so this space follows whatever AdManager decides for "back". That gives one
 * MaxInterstitialUnit under MAX, otherwise one AdMobInterstitialUnit on the exit-detail id.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class ExitDetailAdSpace extends Lambda implements Provider {
    public static final ExitDetailAdSpace INSTANCE = new ExitDetailAdSpace();

    public ExitDetailAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        String str;
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("back")) {
            str = "max_ad_id_interstitial";
            list = CollectionsKt.listOf(new MaxInterstitialUnit(AdManager.getAdId(str)));
        } else {
            str = "admob_ad_id_exit_detail_1_ins";
            list = CollectionsKt.listOf(new AdMobInterstitialUnit(AdManager.getAdId(str)));
        }
        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();
        FirebaseRemoteConfigManager firebaseRemoteConfigManager2 = FirebaseRemoteConfigManager.getInstance();

        long value;
        // With the feature flag on, the cap is 0. Otherwise the "show_ad_every_n_times_exit_inter"
        // remote long is used and narrowed to int below, so a remote 2 gives FrequencyCap(2).
        if (FeatureFlags.isEnabled())
        {
            value = 0L;
        } else {
            value = firebaseRemoteConfigManager2.getLong("show_ad_every_n_times_exit_inter");
        }
        FrequencyCap frequencyCap = new FrequencyCap((int) value);
        Integer priority = 7;
        return new AdSpace("ad_space_exit_detail", list, frequencyCap, priority);
    }
}
