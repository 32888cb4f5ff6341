/*
 * Builds the "ad_space_finish_section" interstitial space with priority 7.
 * isMaxMediation("finish_section") chooses between one MaxInterstitialUnit and three
 * AdMobInterstitialUnits on the finish-section _1, _2 and _3 ids. The cap comes from
 * getFinishAdCount(), the same remote getter that MyWorkContinueAdSpace, PlayingTimeAdSpace and
 * PreviewAdSpace use, so changing that value moves all four caps together.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class FinishSectionAdSpace extends Lambda implements Provider {
    public static final FinishSectionAdSpace INSTANCE = new FinishSectionAdSpace();

    public FinishSectionAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        AdManager.INSTANCE.getClass();
        String str = "ad_space_finish_section";
        if (AdManager.isMaxMediation("finish_section")) {
            list = CollectionsKt.listOf(new MaxInterstitialUnit(AdManager.getAdId("max_ad_id_interstitial")));
        } else {
            AdMobInterstitialUnit[] adMobInterstitialUnitArr = new AdMobInterstitialUnit[3];
            String str2 = "admob_ad_id_finish_section_1_ins";
            adMobInterstitialUnitArr[0] = new AdMobInterstitialUnit(AdManager.getAdId(str2));
            adMobInterstitialUnitArr[1] = new AdMobInterstitialUnit(AdManager.getAdId("admob_ad_id_finish_section_2_ins"));
            adMobInterstitialUnitArr[2] = new AdMobInterstitialUnit(AdManager.getAdId("admob_ad_id_finish_section_3_ins"));
            list = CollectionsKt.listOf(adMobInterstitialUnitArr);

        }

        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();

        // No FeatureFlags check applies here, unlike ExitDetailAdSpace, so the flag never changes
        // this cap.
        FrequencyCap frequencyCap = new FrequencyCap((int) FirebaseRemoteConfigManager.getInstance().getFinishAdCount());
        Integer priority = 7;
        return new AdSpace(str, list, frequencyCap, priority);
    }
}
