// Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxInterstitialAd: a MAX interstitial ad
// unit (see MaxFullscreenAd for what load and show do here).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }
}
