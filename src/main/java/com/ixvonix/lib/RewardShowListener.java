/*
 * Load-and-show path: this callback goes to a fresh load, not a preload. On success it removes
 * id's cache entry, hands the ad to callback, routes AdMob's full-screen events to callback's
 * methods and shows the ad on activity straight away. A failed load only calls callback.onAdFailed
 * with the message. Every forward is guarded, so callback may be null and the ad still shows.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows the rewarded ad as soon as it loads and relays its events to the caller's listener. The
 * cached ad for the id is used up by the show.
 */
public final class RewardShowListener extends RewardedAdLoadCallback {
    @NotNull
    public final Activity activity;
    @Nullable
    public final AdCallbacks.AdListener2 callback;
    @NotNull
    public final AdCallbacks adCallbacks;
    @NotNull
    public final String id;

    public RewardShowListener(@NotNull Activity activity, @Nullable AdCallbacks.AdListener2 callback, @NotNull AdCallbacks adCallbacks, @NotNull String id) {
        this.activity = activity;
        this.callback = callback;
        this.adCallbacks = adCallbacks;
        this.id = id;
    }

    @Override
    public void onAdLoaded(@NotNull RewardedAd ad) {
        // The cache entry for id is gone before the show starts, whatever ad it held.
        adCallbacks.rewardedAds.remove(id);
        if (callback != null) {
            callback.onAdLoaded(ad);
        }
        // Set before show is called, so no full-screen event comes before the callback is in
        // place.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (callback != null) {
                    callback.onAdOpened();
                }
            }

            @Override
            public void onAdImpression() {
                if (callback != null) {
                    callback.onAdImpression();
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            // Both the AdError code and its message are passed on; a failed load passes only the
            // message.
            @Override
            public void onAdFailedToShowFullScreenContent(@NotNull AdError error) {
                if (callback != null) {
                    callback.onAdFailedToShow(error.getCode(), error.getMessage());
                }
            }
        });
        // The reward item's type and amount are not forwarded; callback only learns that a reward
        // was earned.
        ad.show(activity, rewardItem -> {
            if (callback != null) {
                callback.onRewarded();
            }
        });
    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError error) {
        if (callback != null) {
            callback.onAdFailed(error.getMessage());
        }
    }
}
