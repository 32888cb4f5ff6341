// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd: a loaded native ad.
// No ad is served here, so its assets (headline, body, call to action, icon) are empty; it reports
// its impression and clicks to the AdListener of the loader that loaded it, as the SDK does.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;

public class NativeAd {
    private final AdListener adListener;
    private boolean impressionRecorded;
    private boolean destroyed;

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    /** Releases the ad; it reports nothing more. */
    public void destroy() {
        destroyed = true;
    }

    /** Called by NativeAdView when the ad is bound to it; the first binding is the impression. */
    void recordImpression() {
        if (!destroyed && !impressionRecorded) {
            impressionRecorded = true;
            if (adListener != null) {
                adListener.onAdImpression();
            }
        }
    }

    /** Called by NativeAdView when one of the ad's asset views is tapped. */
    void performClick() {
        if (!destroyed && adListener != null) {
            adListener.onAdClicked();
            adListener.onAdOpened();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }
}
