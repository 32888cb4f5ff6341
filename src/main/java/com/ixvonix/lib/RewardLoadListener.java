/*
 * Preload path for rewarded ads: AdMob calls back once per load request. The cache entry for id is
 * filled with the new ad or removed before cb hears the outcome, so cb always finds the cache
 * already matching the result.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.norsalix.art.ad.LoadCallback;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps a preloaded AdMob rewarded ad in the callbacks' cache under its id and reports the result.
 */
public final class RewardLoadListener extends RewardedAdLoadCallback {
    @NotNull
    public final Activity activity;
    @NotNull
    public final LoadCallback cb;
    @NotNull
    public final AdCallbacks callbacks;
    @NotNull
    public final String id;

    public RewardLoadListener(@NotNull Activity activity, @NotNull LoadCallback cb, @NotNull AdCallbacks callbacks, @NotNull String id) {
        this.activity = activity;
        this.cb = cb;
        this.callbacks = callbacks;
        this.id = id;
    }

    @Override
    public void onAdLoaded(@NotNull RewardedAd ad) {
        // Replaces any ad cached earlier under the same id.
        callbacks.rewardedAds.put(id, ad);
        cb.onLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError error) {
        // A failed load leaves no entry for id, even if an older ad was cached under it.
        callbacks.rewardedAds.remove(id);
        cb.onLoadFailed(error.getMessage());
    }
}
