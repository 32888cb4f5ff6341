// Part of the stand-in for Google Mobile Ads: runs the events of showing a full-screen ad
// (interstitial or rewarded) the way the SDK reports them. Nothing is drawn: the ad is shown,
// makes its impression, earns nothing, is clicked when the "ads.click" system property is true,
// hands out its reward if it has one, and is closed. An ad shows once; a second show fails.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class FullScreenShow {
    private boolean shown;

    /** Posts the show events to the main thread; reward may be null for an ad without one. */
    public void show(final FullScreenContentCallback callback, final OnPaidEventListener paidListener,
                     final Runnable reward) {
        final boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (again) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
                return;
            }
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paidListener != null) {
                paidListener.onPaidEvent(new AdValue(AdValue.PRECISION_TYPE_UNKNOWN, "USD", 0L));
            }
            if (callback != null && Boolean.getBoolean("ads.click")) {
                callback.onAdClicked();
            }
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    /**
     * Posts the result of a load to the main thread: the ad, or a no-fill error when the
     * "ads.nofill" system property is true.
     */
    public static <T> void load(final AdLoadCallback<T> callback, final T ad) {
        final boolean noFill = Boolean.getBoolean("ads.nofill");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                callback.onAdFailedToLoad(LoadAdError.noFill());
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /** True when the "ads.nofill" system property tells that no ad is to be served. */
    public static boolean noFill() {
        return Boolean.getBoolean("ads.nofill");
    }

    public static LoadAdError noFillError() {
        return LoadAdError.noFill();
    }
}
