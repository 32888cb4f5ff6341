/*
 * Adapts a Facebook ads SDK banner to Google Mobile Ads mediation by listening to the Facebook ad
 * events and relaying them to mediation callbacks. A successful load hands this object to
 * loadCallback.onSuccess and keeps the callback it returns, which click and impression events then
 * use. Until then adCallback is null and those events are dropped. Errors are converted, logged
 * and reported through loadCallback.onFailure.
 */
package com.ixvonix.lib;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final class FacebookBannerAd implements MediationBannerAd, AdListener {
    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;
    public FrameLayout bannerContainer;
    public AdView adView;
    /**
     * Assigned only in onAdLoaded, so it is null before a successful load.
     */
    public MediationBannerAdCallback adCallback;

    public FacebookBannerAd(
            MediationBannerAdConfiguration bannerAdConfiguration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback) {
        this.loadCallback = loadCallback;
    }

    @NonNull
    @Override
    public final View getView() {
        return bannerContainer;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        adCallback = loadCallback.onSuccess(this);
    }

    @Override
    public final void onAdClicked(Ad ad) {
        // A click is reported as three mediation events in this order: click, ad opened, then left
        // application.
        if (adCallback != null) {
            adCallback.reportAdClicked();
            adCallback.onAdOpened();
            adCallback.onAdLeftApplication();
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        if (adCallback != null) {
            adCallback.reportAdImpression();
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // Maps the Facebook error to a Google AdError, so its message can be logged under the
        // adapter tag and passed to onFailure.
        com.google.android.gms.ads.AdError error = FacebookMediationAdapter.getAdError(adError);
        Log.w(FacebookMediationAdapter.TAG, error.getMessage());
        loadCallback.onFailure(error);
    }
}
