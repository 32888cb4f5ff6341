// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener: the events of a banner or
// native ad (loaded, failed, impression, clicked, opened, closed).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
