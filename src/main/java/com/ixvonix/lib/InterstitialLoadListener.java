/*
 * Stores or drops the interstitial for one ad slot, named by id, after an AdMob load, and then
 * tells cb the result.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norsalix.art.ad.LoadCallback;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps a preloaded AdMob interstitial in the callbacks' cache under its id and reports the result.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    @NotNull
    public final AdCallbacks callbacks;
    @NotNull
    public final LoadCallback cb;
    @NotNull
    public final String id;

    public InterstitialLoadListener(@NotNull AdCallbacks callbacks, @NotNull LoadCallback cb, @NotNull String id) {
        this.callbacks = callbacks;
        this.cb = cb;
        this.id = id;
    }

    @Override
    public void onAdLoaded(@NotNull InterstitialAd ad) {
        // Stored before cb is told, so code reacting to onLoaded can already find this ad under
        // id; an earlier ad under the same id is replaced.
        callbacks.interstitialAds.put(id, ad);
        cb.onLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError error) {
        // A failed reload also drops an older ad kept under this id, so a later lookup for id
        // finds nothing.
        callbacks.interstitialAds.remove(id);
        cb.onLoadFailed(error.getMessage());
    }
}
