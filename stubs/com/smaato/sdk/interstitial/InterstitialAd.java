// Stand-in for Smaato's com.smaato.sdk.interstitial.InterstitialAd: a loaded Smaato interstitial.
// Nothing is drawn: showing it reports it opened, made its impression, clicked when the
// "ads.click" system property is true, and closed. It can be shown once.
package com.smaato.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd extends InterstitialAdBase {
    private final EventListener eventListener;
    private boolean available = true;

    InterstitialAd(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public boolean isAvailableForPresentation() {
        return available;
    }

    public void showAd(Activity activity) {
        if (!available) {
            new Handler(Looper.getMainLooper()).post(() -> eventListener.onAdError(this, InterstitialError.AD_UNLOADED));
            return;
        }
        available = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            eventListener.onAdOpened(this);
            eventListener.onAdImpression(this);
            if (Boolean.getBoolean("ads.click")) {
                eventListener.onAdClicked(this);
            }
            eventListener.onAdClosed(this);
        });
    }
}
