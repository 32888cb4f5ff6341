/*
 * Builds the "ad_space_theme" interstitial space with priority 7. It asks isMaxMediation about
 * "continue" and uses the continue AdMob ids, so its unit choice matches ContinueAdSpace: one
 * MaxInterstitialUnit, or three AdMobInterstitialUnits in _1, _2, _3 order. Only its name and its
 * cap differ.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class ThemeAdSpace extends Lambda implements Provider {

    public static final ThemeAdSpace INSTANCE = new ThemeAdSpace();

    public ThemeAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        AdManager.INSTANCE.getClass();
        String str = "ad_space_theme";
        if (AdManager.isMaxMediation("continue")) {
            list = CollectionsKt.listOf(new MaxInterstitialUnit(AdManager.getAdId("max_ad_id_interstitial")));
        } else {
            AdMobInterstitialUnit[] adMobInterstitialUnitArr = new AdMobInterstitialUnit[3];
            String str2 = "admob_ad_id_continue_1_ins";
            adMobInterstitialUnitArr[0] = new AdMobInterstitialUnit(AdManager.getAdId(str2));
            adMobInterstitialUnitArr[1] = new AdMobInterstitialUnit(AdManager.getAdId("admob_ad_id_continue_2_ins"));
            adMobInterstitialUnitArr[2] = new AdMobInterstitialUnit(AdManager.getAdId("admob_ad_id_continue_3_ins"));
            list = CollectionsKt.listOf(adMobInterstitialUnitArr);

        }
        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();
        FirebaseRemoteConfigManager firebaseRemoteConfigManager2 = FirebaseRemoteConfigManager.getInstance();

        long value;
        // With the feature flag on, the cap is 0, where ContinueAdSpace uses 1. With it off, the
        // "show_ad_every_n_times_theme_inter" long is narrowed to int, so the theme and continue
        // spaces can be capped apart.
        if (FeatureFlags.isEnabled())
        {
            value = 0L;
        } else {
            value = firebaseRemoteConfigManager2.getLong("show_ad_every_n_times_theme_inter");
        }
        FrequencyCap frequencyCap = new FrequencyCap((int) value);
        Integer num = 7;
        return new AdSpace(str, list, frequencyCap, num);
    }
}
