/*
 * Builds the "ad_space_my_work_continue" interstitial space with priority 7.
 * isMaxMediation("my_work_continue") decides between one MaxInterstitialUnit on the shared
 * interstitial id and three AdMobInterstitialUnits on the my-work-continue _1, _2 and _3 ids. The
 * cap reuses getFinishAdCount(), so it matches the caps of FinishSectionAdSpace and PreviewAdSpace
 * built from the same remote state.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class MyWorkContinueAdSpace extends Lambda implements Provider {
    public static final MyWorkContinueAdSpace INSTANCE = new MyWorkContinueAdSpace();

    public MyWorkContinueAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        String str;
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("my_work_continue")) {
            str = "max_ad_id_interstitial";
            list = CollectionsKt.listOf(new MaxInterstitialUnit(AdManager.getAdId(str)));
        } else {
            AdMobInterstitialUnit[] adMobInterstitialUnitArr = new AdMobInterstitialUnit[3];
            String str2 = "admob_ad_id_my_work_continue_1_ins";
            adMobInterstitialUnitArr[0] = new AdMobInterstitialUnit(AdManager.getAdId(str2));
            adMobInterstitialUnitArr[1] = new AdMobInterstitialUnit(AdManager.getAdId("admob_ad_id_my_work_continue_2_ins"));
            adMobInterstitialUnitArr[2] = new AdMobInterstitialUnit(AdManager.getAdId("admob_ad_id_my_work_continue_3_ins"));
            list = CollectionsKt.listOf(adMobInterstitialUnitArr);

        }

        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();

        // The value is cast to int before FrequencyCap is built, and no feature flag can override
        // it.
        FrequencyCap frequencyCap = new FrequencyCap((int) FirebaseRemoteConfigManager.getInstance().getFinishAdCount());
        Integer priority = 7;
        return new AdSpace("ad_space_my_work_continue", list, frequencyCap, priority);
    }
}
