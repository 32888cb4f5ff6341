/*
 * Builds the "ad_space_half_progress" interstitial space with priority 7. When AdManager reports
 * MAX mediation for "half_progress" it holds one MaxInterstitialUnit. Otherwise it holds three
 * AdMobInterstitialUnits on the half-progress _1, _2 and _3 ids, kept in that order. The cap is 0
 * while FeatureFlags is enabled and is read from remote config otherwise.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class HalfProgressAdSpace extends Lambda implements Provider {
    public static final HalfProgressAdSpace INSTANCE = new HalfProgressAdSpace();

    public HalfProgressAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        String str;
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("half_progress")) {
            str = "max_ad_id_interstitial";
            list = CollectionsKt.listOf(new MaxInterstitialUnit(AdManager.getAdId(str)));
        } else {
            str = "admob_ad_id_half_progress_1_ins";
            AdMobInterstitialUnit[] adMobInterstitialUnitArr = new AdMobInterstitialUnit[3];
            adMobInterstitialUnitArr[0] = new AdMobInterstitialUnit(AdManager.getAdId(str));
            adMobInterstitialUnitArr[1] = new AdMobInterstitialUnit(AdManager.getAdId("admob_ad_id_half_progress_2_ins"));
            adMobInterstitialUnitArr[2] = new AdMobInterstitialUnit(AdManager.getAdId("admob_ad_id_half_progress_3_ins"));
            list = CollectionsKt.listOf(adMobInterstitialUnitArr);
        }

        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();
        FirebaseRemoteConfigManager firebaseRemoteConfigManager2 = FirebaseRemoteConfigManager.getInstance();

        long value;
        if (FeatureFlags.isEnabled())
        {
          value = 0L;
        } else {
          // The remote key is "show_ad_every_n_times_halfprogress_exit_inter", so this cap is set
          // apart from the "show_ad_every_n_times_exit_inter" key that ExitDetailAdSpace uses. The
          // long is narrowed to int below, so a remote 5 stays 5.
          value = firebaseRemoteConfigManager2.getLong("show_ad_every_n_times_halfprogress_exit_inter");
        }
        FrequencyCap frequencyCap = new FrequencyCap((int) value);
        Integer priority = 7;
        return new AdSpace("ad_space_half_progress", list, frequencyCap, priority);
    }
}
