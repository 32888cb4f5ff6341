// Stand-in for Smaato's com.smaato.sdk.interstitial.Interstitial: loads an interstitial for an ad
// space. No ad server is reached: the load gives an ad, or fails with no ad available when the
// "ads.nofill" system property is true. The listener hears it on the main thread.
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;

public final class Interstitial {
    private Interstitial() {
    }

    public static void loadAd(String adSpaceId, EventListener eventListener) {
        final boolean noFill = Boolean.getBoolean("ads.nofill");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                eventListener.onAdFailedToLoad(new InterstitialRequestError(InterstitialError.NO_AD_AVAILABLE, adSpaceId));
            } else {
                eventListener.onAdLoaded(new InterstitialAd(eventListener));
            }
        });
    }
}
