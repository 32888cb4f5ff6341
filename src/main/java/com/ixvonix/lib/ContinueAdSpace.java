/*
 * Builds the "ad_space_continue" interstitial space, whose frequency cap comes from remote config
 * unless FeatureFlags forces it. Under MAX mediation for "continue" it holds one
 * MaxInterstitialUnit. Otherwise it holds three AdMobInterstitialUnits on the _1, _2 and _3
 * continue ids, in that order. ContinueNoConfigAdSpace and ThemeAdSpace reuse the same mediation
 * key and ad-id keys.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class ContinueAdSpace extends Lambda implements Provider {

    public static final ContinueAdSpace INSTANCE = new ContinueAdSpace();

    public ContinueAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        AdManager.INSTANCE.getClass();
        String str = "ad_space_continue";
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

        // With the feature flag on, the ad is shown every time
        long value;
        if (FeatureFlags.isEnabled())
        {
          value = 1;
        } else {
          // The (int) cast below narrows this long to its low 32 bits. A remote value of 3 gives a
          // cap of 3, and 4294967299 would also give 3.
          value = firebaseRemoteConfigManager2.getLong("show_ad_every_n_times_continue_inter");
        }

        FrequencyCap frequencyCap = new FrequencyCap((int)value);
        Integer num = 7;
        return new AdSpace(str, list, frequencyCap, num);
    }
}
