package com.norsalix.art.activity;

import com.ixvonix.lib.AdLocationProvider;
import com.ixvonix.lib.RecommendItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad sources tried, in order, for the rewarded videos of the hint store.
 */
public final class RewardAdSources {
    public static final List<RecommendItem> hintSources = new ArrayList<>(AdLocationProvider.getAdsForLocation("ad_location_hint"));

    private RewardAdSources() {
    }
}
