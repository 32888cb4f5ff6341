// Part of the stand-in for AppLovin MAX (com.applovin.mediation.ads): what MaxInterstitialAd and
// MaxRewardedAd share. No ad is fetched or drawn. loadAd reports a loaded ad, or a no-fill failure
// when the "ads.nofill" system property is true; showAd of a ready ad reports it displayed, with no
// revenue, clicked when the "ads.click" system property is true, and hidden; showAd of an ad that
// is not ready reports a display failure. Callbacks arrive on the main thread, as MAX sends them.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import java.lang.ref.WeakReference;

abstract class MaxFullscreenAd {
    /** MAX's code for a load that found no ad. */
    static final int NO_FILL = 204;
    /** MAX's code for showing an ad that has not loaded. */
    static final int FULLSCREEN_AD_NOT_READY = -24;

    final String adUnitId;
    private final String networkName;
    private final WeakReference<Activity> activityRef;
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    private boolean ready;
    private boolean loading;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    MaxFullscreenAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.networkName = "AppLovin";
        this.activityRef = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        if (loading || ready) {
            return;
        }
        loading = true;
        final boolean noFill = Boolean.getBoolean("ads.nofill");
        mainHandler.post(() -> {
            loading = false;
            if (noFill) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, error(NO_FILL, "No Fill"));
                }
                return;
            }
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(ad());
            }
        });
    }

    public void showAd() {
        final MaxAd ad = ad();
        if (!ready) {
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(ad, error(FULLSCREEN_AD_NOT_READY, "Ad is not ready"));
                }
            });
            return;
        }
        ready = false;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            onShowing(ad);
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }

    /** The events between display and hide; a click when the "ads.click" property is true. */
    void onShowing(MaxAd ad) {
        if (listener != null && Boolean.getBoolean("ads.click")) {
            listener.onAdClicked(ad);
        }
    }

    MaxAd ad() {
        return new MaxAd() {
            @Override
            public String getAdUnitId() {
                return adUnitId;
            }

            @Override
            public String getNetworkName() {
                return networkName;
            }

            @Override
            public double getRevenue() {
                return 0.0;
            }
        };
    }

    static MaxError error(int code, String message) {
        return new MaxError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public String toString() {
                return "MaxError{code=" + code + ", message=\"" + message + "\"}";
            }
        };
    }
}
