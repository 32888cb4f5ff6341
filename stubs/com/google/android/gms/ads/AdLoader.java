// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader: loads a native ad. No ad is
// fetched: a load hands a native ad without assets to the listener (or fails with no fill when the
// "ads.nofill" system property is true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * loadAd ignores its AdRequest and makes no network request, unlike the Google Mobile Ads class;
 * on the main thread it hands the native ad on before calling onAdLoaded.
 */
public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    AdLoader(Builder builder) {
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean noFill = FullScreenShow.noFill();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(FullScreenShow.noFillError());
                }
                return;
            }
            if (nativeAdLoadedListener != null) {
                nativeAdLoadedListener.onNativeAdLoaded(new NativeAd(adListener));
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;
        private NativeAdOptions nativeAdOptions;

        /**
         * The context and ad unit id are ignored here, unlike the real builder.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
