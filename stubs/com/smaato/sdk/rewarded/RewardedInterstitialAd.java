// Stand-in for Smaato's com.smaato.sdk.rewarded.RewardedInterstitialAd: a loaded Smaato rewarded
// ad. Nothing is drawn: showing it reports it started, clicked when the "ads.click" system property
// is true, rewarded, and closed. It can be shown once.
package com.smaato.sdk.rewarded;

import android.os.Handler;
import android.os.Looper;

public class RewardedInterstitialAd {
    private final EventListener eventListener;
    private boolean available = true;

    RewardedInterstitialAd(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public boolean isAvailableForPresentation() {
        return available;
    }

    public void showAd() {
        if (!available) {
            new Handler(Looper.getMainLooper()).post(() -> eventListener.onAdError(this, RewardedError.AD_UNLOADED));
            return;
        }
        available = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            eventListener.onAdStarted(this);
            if (Boolean.getBoolean("ads.click")) {
                eventListener.onAdClicked(this);
            }
            eventListener.onAdReward(this);
            eventListener.onAdClosed(this);
        });
    }
}
