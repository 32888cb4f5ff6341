/*
 * Builds the "ad_space_preview" interstitial space with priority 7. isMaxMediation("preview")
 * chooses between one MaxInterstitialUnit and three AdMobInterstitialUnits on the preview _1, _2
 * and _3 ids. Its cap is getFinishAdCount() cast to int, the same source as FinishSectionAdSpace,
 * so the preview and finish-section caps move together when that remote value changes.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class PreviewAdSpace extends Lambda implements Provider {
    public static final PreviewAdSpace INSTANCE = new PreviewAdSpace();

    public PreviewAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        AdManager.INSTANCE.getClass();
        // Here str is the first AdMob key, not the space name; the space name is passed as a
        // literal at the end.
        String str = "admob_ad_id_preview_1_ins";
        if (AdManager.isMaxMediation("preview")) {
            list = CollectionsKt.listOf(new MaxInterstitialUnit(AdManager.getAdId("max_ad_id_interstitial")));
        } else {
            AdMobInterstitialUnit[] adMobInterstitialUnitArr = new AdMobInterstitialUnit[3];
            adMobInterstitialUnitArr[0] = new AdMobInterstitialUnit(AdManager.getAdId(str));
            adMobInterstitialUnitArr[1] = new AdMobInterstitialUnit(AdManager.getAdId("admob_ad_id_preview_2_ins"));
            adMobInterstitialUnitArr[2] = new AdMobInterstitialUnit(AdManager.getAdId("admob_ad_id_preview_3_ins"));
            list = CollectionsKt.listOf(adMobInterstitialUnitArr);
        }
        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();
        FrequencyCap frequencyCap = new FrequencyCap((int) FirebaseRemoteConfigManager.getInstance().getFinishAdCount());
        Integer priority = 7;
        return new AdSpace("ad_space_preview", list, frequencyCap, priority);
    }
}
