/*
 * Loads and shows AdMob interstitials for one ad unit id. load keeps the caller's listener in
 * loadCallback and answers at once if an ad is already held or the id is blank; otherwise it asks
 * AdMob. show takes the held ad, clears the field and reports the full-screen events to its own
 * listener. A failed load calls retryFailed, a dismissal calls reloadOnClose, and a failed show
 * calls reload, which loads again with no listener.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AdMob interstitial unit of an ad space. It holds at most one loaded ad; the ad is used up when
 * it is shown.
 */
public final class AdMobInterstitialUnit extends AdAdapter {
    @Nullable
    public InterstitialAd interstitialAd;
    @Nullable
    public AdCallbacks.AdListener2 loadCallback;

    public AdMobInterstitialUnit(@NotNull String adId) {
        super(adId);
    }

    @Override
    public final void load(@NotNull final Activity activity, @Nullable AdCallbacks.AdListener2 listener) {
        // Stored before the early returns, so a later load(activity, null) drops the previous
        // listener. The AdMob callback reads this field when the answer arrives, so the latest
        // caller hears the result, not necessarily the one that started the request.
        this.loadCallback = listener;
        // An ad already held is handed back at once and no new request is made.
        if (isLoaded()) {
            if (listener != null) {
                listener.onAdLoaded(interstitialAd);
            }
            return;
        }
        if (StringUtils.isBlank(adId)) {
            if (listener != null) {
                listener.onAdFailed("ad id is blank");
            }
            return;
        }
        InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NotNull InterstitialAd ad) {
                // The ad is stored before onLoaded and the callback run, so isLoaded is already
                // true inside them.
                interstitialAd = ad;
                onLoaded();
                if (loadCallback != null) {
                    loadCallback.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError error) {
                interstitialAd = null;
                if (loadCallback != null) {
                    loadCallback.onAdFailed(error.getMessage());
                }
                // The caller has heard the failure: a retry only preloads, as a reload does.
                retryFailed(activity, error.getMessage(), null);
            }
        });
    }

    @Override
    public final void show(@NotNull final Activity activity, @Nullable final AdCallbacks.AdListener2 listener) {
        // Read into a local so the field can be cleared before showing while the ad stays
        // reachable.
        InterstitialAd ad = this.interstitialAd;
        if (ad == null) {
            if (listener != null) {
                listener.onAdFailed("ad not loaded");
            }
            return;
        }
        // A shown ad can't be shown again.
        this.interstitialAd = null;
        // The callback is attached before show, so none of the full-screen events can arrive
        // unheard.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                onStarted();
                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                reloadOnClose(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NotNull AdError error) {
                // The ad never appeared, so the adapter's showing flag is cleared before the
                // listener hears the failure.
                showing = false;
                if (listener != null) {
                    listener.onAdFailed(error.getMessage());
                }
                reload(activity);
            }
        });
        ad.show(activity);
    }

    @Override
    public final void reload(@NotNull Activity activity) {
        // A reload after a show only preloads: the caller of the last load was answered already,
        // and passing its callback on would show the new ad at once, again and again.
        load(activity, null);
    }

    @Override
    public final boolean isLoaded() {
        // True from a successful load until a show clears the field or a failed load sets it back
        // to null.
        return interstitialAd != null;
    }
}
