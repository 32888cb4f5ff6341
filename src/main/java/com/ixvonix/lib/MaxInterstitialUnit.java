/*
 * Loads and shows an AppLovin MAX interstitial, reporting to the load caller through loadCallback
 * and to the show caller through showCallback. load builds a new MaxInterstitialAd whose listener
 * reads those fields at the moment each event arrives. A later load or show therefore changes
 * which caller hears later events. Calls must come in the order load, then show. A close, a
 * display failure and a load failure each hand control back to AdAdapter, through reloadOnClose,
 * reload and retryFailed.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AppLovin MAX interstitial unit of an ad space.
 */
public final class MaxInterstitialUnit extends AdAdapter {
    @Nullable
    public MaxInterstitialAd interstitialAd;
    @Nullable
    public AdCallbacks.AdListener2 loadCallback;
    @Nullable
    public AdCallbacks.AdListener2 showCallback;

    public MaxInterstitialUnit(@NotNull String adId) {
        super(adId);
    }

    @Override
    public final void load(@NotNull final Activity activity, @Nullable AdCallbacks.AdListener2 listener) {
        // This is stored before any check, so a blank id or an already ready ad still replaces the
        // previous caller. Because reload passes null, it also silences the load events of an ad
        // that is still loading.
        this.loadCallback = listener;
        if (StringUtils.isBlank(adId)) {
            if (listener != null) {
                listener.onAdFailed("ad id is blank");
            }
            return;
        }
        // An ad that is already ready answers at once with the existing ad object and sends no new
        // request.
        if (isLoaded()) {
            if (listener != null) {
                listener.onAdLoaded(interstitialAd);
            }
            return;
        }
        MaxInterstitialAd ad = new MaxInterstitialAd(adId, activity);
        ad.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(@NotNull MaxAd maxAd) {
                onLoaded();
                if (loadCallback != null) {
                    loadCallback.onAdLoaded(maxAd);
                }
            }

            @Override
            public void onAdLoadFailed(@NotNull String adUnitId, @NotNull MaxError error) {
                if (loadCallback != null) {
                    loadCallback.onAdFailed(error.getMessage());
                }
                // The caller has heard the failure: a retry only preloads, as a reload does.
                retryFailed(activity, error.getMessage(), null);
            }

            @Override
            public void onAdDisplayed(@NotNull MaxAd maxAd) {
                onStarted();
                if (showCallback != null) {
                    showCallback.onAdOpened();
                }
            }

            @Override
            public void onAdHidden(@NotNull MaxAd maxAd) {
                if (showCallback != null) {
                    showCallback.onAdClosed();
                }
                reloadOnClose(activity);
            }

            @Override
            public void onAdClicked(@NotNull MaxAd maxAd) {
                if (showCallback != null) {
                    showCallback.onAdClicked();
                }
            }

            @Override
            public void onAdDisplayFailed(@NotNull MaxAd maxAd, @NotNull MaxError error) {
                // The flag is cleared before the caller is told, so the unit already reads as not
                // showing when the callback runs.
                showing = false;
                if (showCallback != null) {
                    showCallback.onAdFailed(error.getMessage());
                }
                reload(activity);
            }
        });
        this.interstitialAd = ad;
        ad.loadAd();
    }

    @Override
    public final void show(@NotNull Activity activity, @Nullable AdCallbacks.AdListener2 listener) {
        // This is stored even when no ad is ready, so the latest show caller receives this ad's
        // events.
        this.showCallback = listener;
        if (isLoaded()) {
            interstitialAd.showAd();
        } else if (listener != null) {
            listener.onAdFailed("ad not loaded");
        }
    }

    @Override
    public final void reload(@NotNull Activity activity) {
        // A reload after a show only preloads: the caller of the last load was answered already,
        // and passing its callback on would show the new ad at once, again and again.
        load(activity, null);
    }

    @Override
    public final boolean isLoaded() {
        // The unit counts as ready only after the SDK reports a loaded ad. An ad that exists but
        // is still loading reads as not loaded, so show answers "ad not loaded".
        return interstitialAd != null && interstitialAd.isReady();
    }
}
