// Stand-in for Google Mobile Ads' com.google.android.gms.ads.mediation.MediationBannerAdCallback:
// where a mediation adapter reports its banner's events.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdLeftApplication();
}
