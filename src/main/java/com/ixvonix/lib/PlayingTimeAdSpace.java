/*
 * Builds the "ad_space_playing_time" space with priority 7 and a cap from getFinishAdCount(). That
 * cap source is shared with the finish-section, my-work-continue and preview spaces. Under MAX
 * mediation for "playing_time" it holds one MaxInterstitialUnit; otherwise it holds one
 * RewardedAdManager on the playing-time AdMob id.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class PlayingTimeAdSpace extends Lambda implements Provider {
    public static final PlayingTimeAdSpace INSTANCE = new PlayingTimeAdSpace();

    public PlayingTimeAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List list;
        String str;
        AdManager.INSTANCE.getClass();
        if (AdManager.isMaxMediation("playing_time")) {
            str = "max_ad_id_reward_video";
            String adId = AdManager.getAdId(str);
            list = CollectionsKt.listOf(new MaxInterstitialUnit(adId));
        } else {
            str = "admob_reward_ad_playing_time";
            list = CollectionsKt.listOf(new RewardedAdManager(AdManager.getAdId(str)));
        }
        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();
        // No feature flag is consulted, so only the remote count sets this cap.
        FrequencyCap frequencyCap = new FrequencyCap((int) FirebaseRemoteConfigManager.getInstance().getFinishAdCount());
        Integer priority = 7;
        return new AdSpace("ad_space_playing_time", list, frequencyCap, priority);
    }
}
