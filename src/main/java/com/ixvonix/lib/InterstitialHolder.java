package com.ixvonix.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.norsalix.art.ad.AdManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.concurrent.TimeUnit;

/**
 * Wraps one MAX interstitial ad unit of a placement, the interstitial counterpart of
 * RewardedAdController. Analytics events are named "Inter" + placement + suffix and are sent only
 * when AdManager maps this unit to a placement.
 */
public final class InterstitialHolder extends AdController2 {
    @NotNull
    public final String adUnitId;
    @Nullable
    public MaxInterstitialAd interstitialAd;
    @Nullable
    public AdCallbacks.AdListener2 listener;
    public boolean loadAfterHide;
    /** Load failures in a row; it sets the retry delay and goes back to 0 when an ad loads. */
    public double retryAttempt;

    @NotNull
    public final MaxAdListener adListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(@NotNull MaxAd ad) {
            retryAttempt = 0;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
            log("_Request", "success");
        }

        @Override
        public void onAdLoadFailed(@NotNull String unitId, @NotNull MaxError error) {
            retryAttempt++;
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, retryAttempt));
            new Handler(Looper.getMainLooper()).postDelayed(InterstitialHolder.this::loadAd, delayMillis);
            log("_Request", "fail");
        }

        @Override
        public void onAdDisplayed(@NotNull MaxAd ad) {
            if (listener != null) {
                listener.onAdOpened();
            }
            log("_Show", null);
        }

        @Override
        public void onAdHidden(@NotNull MaxAd ad) {
            if (loadAfterHide) {
                loadAd();
            }
            if (listener != null) {
                listener.onAdClosed();
            }
            log("_Close", null);
        }

        @Override
        public void onAdClicked(@NotNull MaxAd ad) {
            if (listener != null) {
                listener.onAdClicked();
            }
            log("_Click", null);
        }

        @Override
        public void onAdDisplayFailed(@NotNull MaxAd ad, @NotNull MaxError error) {
            if (listener != null) {
                listener.onAdFailedToShow(error.getCode(), error.getMessage());
            }
            // The failed ad cannot be shown again, so a new one is loaded at once.
            loadAd();
        }
    };

    public InterstitialHolder(@NotNull String adUnitId) {
        this.adUnitId = adUnitId;
    }

    private void log(String suffix, @Nullable String result) {
        String placeSuffix = AdManager.INSTANCE.getPlaceSuffix(adUnitId);
        if (placeSuffix == null) {
            return;
        }
        String eventName = AnalyticsEventNames.concat("Inter", placeSuffix, suffix);
        Analytics.logEvent(result == null ? BundleUtils.bundleOf("adType", "max")
                : BundleFactory2.bundleOf("result", result, "adType", "max"), eventName);
    }

    /**
     * Creates the ad of the id for the activity and loads it; an ad that is ready for the same
     * activity is kept. An empty id changes nothing.
     */
    public final void initAd(@NotNull Activity activity, @NotNull String adId) {
        if (interstitialAd != null && interstitialAd.isReady() && interstitialAd.getActivity() == activity) {
            return;
        }
        if (adId.isEmpty()) {
            return;
        }
        MaxInterstitialAd ad = new MaxInterstitialAd(adId, activity);
        ad.setListener(adListener);
        ad.setRevenueListener(RevenueListenerProvider.get());
        this.interstitialAd = ad;
        this.adId = adId;
        loadAd();
    }

    public final void loadAd() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    public final void setListener(@NotNull AdCallbacks.AdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public final void show(@Nullable AdCallbacks.AdListener2 listener) {
        if (listener != null) {
            this.listener = listener;
        }
        log("_Start_Show", null);
        if (interstitialAd != null) {
            interstitialAd.showAd();
        }
    }

    /** Shows the ad if it has loaded. */
    public final void showIfReady() {
        if (isReady()) {
            show(null);
        }
    }

    @Override
    public final boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }
}
