/*
 * Builds the same "ad_space_continue" space as ContinueAdSpace, with the same MAX list or
 * three-unit AdMob list chosen by isMaxMediation("continue"). The difference is that the frequency
 * cap is fixed at 1 and no remote config is read. AdSpaces stores it in continueNoConfigSpace
 * beside continueSpace, so two distinct AdSpace objects can share this name.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;

import java.util.List;

public final class ContinueNoConfigAdSpace extends Lambda implements Provider {

    public static final ContinueNoConfigAdSpace INSTANCE = new ContinueNoConfigAdSpace();

    public ContinueNoConfigAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        String str = "ad_space_continue";
        AdManager.INSTANCE.getClass();

        // The AdMob array order _1, _2, _3 becomes the list order, matching ContinueAdSpace.
        if (AdManager.isMaxMediation("continue")) {
            list = CollectionsKt.listOf(new MaxInterstitialUnit(AdManager.getAdId("max_ad_id_interstitial")));
        } else {
            AdMobInterstitialUnit[] adMobInterstitialUnitArr = new AdMobInterstitialUnit[3];
            adMobInterstitialUnitArr[0] = new AdMobInterstitialUnit(AdManager.getAdId("admob_ad_id_continue_1_ins"));
            adMobInterstitialUnitArr[1] = new AdMobInterstitialUnit(AdManager.getAdId("admob_ad_id_continue_2_ins"));
            adMobInterstitialUnitArr[2] = new AdMobInterstitialUnit(AdManager.getAdId("admob_ad_id_continue_3_ins"));
            list = CollectionsKt.listOf(adMobInterstitialUnitArr);

        }

        FrequencyCap frequencyCap = new FrequencyCap((int) 1);
        Integer num = 7;
        return new AdSpace(str, list, frequencyCap, num);
    }
}
