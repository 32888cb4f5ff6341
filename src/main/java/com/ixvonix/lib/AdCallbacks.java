package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The AdMob ads of the app, by ad unit id: banner and native ads it loads itself, and the
 * interstitial and rewarded ads that the load listeners put here until they are shown. One
 * instance serves the app (Holder.instance). AdListener2 is the app's ad event listener.
 */
public final class AdCallbacks {
    public static final Companion Companion = new Companion();

    public final Map<String, NativeAd> bannerAds = new HashMap<>();
    public final Map<String, InterstitialAd> interstitialAds = new HashMap<>();
    public final Map<String, RewardedAd> rewardedAds = new HashMap<>();
    public final Map<String, NativeAd> nativeAds = new HashMap<>();
    /** Ad unit ids whose last load failed; they are not requested again until clearFailed. */
    public final Set<String> failedIds = new HashSet<>();

    public boolean hasInterstitial(String id) {
        return interstitialAds.get(id) != null;
    }

    public void clearFailed() {
        failedIds.clear();
    }

    /** Loads a native ad shown as a banner; force asks again for an id whose last load failed. */
    public void loadBanner(Context context, String id, boolean force) {
        loadNativeInto(bannerAds, context, id, force);
    }

    /** Loads a native ad; force asks again for an id whose last load failed. */
    public void loadNative(Context context, String id, boolean force) {
        loadNativeInto(nativeAds, context, id, force);
    }

    private void loadNativeInto(final Map<String, NativeAd> ads, Context context, final String id, boolean force) {
        if (id == null || id.isEmpty() || ads.get(id) != null || (!force && failedIds.contains(id))) {
            return;
        }
        AdLoader loader = new AdLoader.Builder(context, id)
                .forNativeAd(ad -> {
                    failedIds.remove(id);
                    ads.put(id, ad);
                })
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        failedIds.add(id);
                    }
                })
                .build();
        loader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded interstitial of the id, telling the listener its events; the ad is used up.
     * Returns false when no interstitial of the id is loaded.
     */
    public boolean showInterstitial(Activity activity, final String id, final AdListener2 listener) {
        InterstitialAd ad = interstitialAds.remove(id);
        if (ad == null) {
            return false;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (listener != null) {
                    listener.onAdFailedToShow(adError.getCode(), adError.getMessage());
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        ad.show(activity);
        return true;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /** Holds the one instance of the app. */
    public static final class Holder {
        public static final AdCallbacks instance = new AdCallbacks();

        private Holder() {
        }
    }

    /**
     * Listener of one ad's events. Every method does nothing unless overridden. The screens of the
     * app name one event several ways (onAdStart, onAdShown, onShown ...): calling any name of an
     * event reaches every overridden name of that event once, so a listener hears an event under
     * whichever name it overrides.
     */
    public abstract static class AdListener2 {
        private boolean relaying;

        private boolean startRelay() {
            if (relaying) {
                return false;
            }
            relaying = true;
            return true;
        }

        // Loaded.
        public void onAdLoaded(Object ad) {
            relayLoaded(ad);
        }

        public void onLoaded(Object ad) {
            relayLoaded(ad);
        }

        private void relayLoaded(Object ad) {
            if (startRelay()) {
                try {
                    onAdLoaded(ad);
                    onLoaded(ad);
                } finally {
                    relaying = false;
                }
            }
        }

        // The load failed.
        public void onAdFailed(String error) {
            relayLoadFailed(error);
        }

        public void onAdFailedToLoad(String error) {
            relayLoadFailed(error);
        }

        public void onAdLoadFailed(String error) {
            relayLoadFailed(error);
        }

        public void onLoadFailed(String error) {
            relayLoadFailed(error);
        }

        public void onFailed(String error) {
            relayLoadFailed(error);
        }

        private void relayLoadFailed(String error) {
            if (startRelay()) {
                try {
                    onAdFailed(error);
                    onAdFailedToLoad(error);
                    onAdLoadFailed(error);
                    onLoadFailed(error);
                    onFailed(error);
                } finally {
                    relaying = false;
                }
            }
        }

        // Shown.
        public void onAdStart() {
            relayShown();
        }

        public void onAdOpened() {
            relayShown();
        }

        public void onAdShown() {
            relayShown();
        }

        public void onShown() {
            relayShown();
        }

        private void relayShown() {
            if (startRelay()) {
                try {
                    onAdStart();
                    onAdOpened();
                    onAdShown();
                    onShown();
                } finally {
                    relaying = false;
                }
            }
        }

        public void onAdClicked() {
        }

        public void onAdImpression() {
        }

        // Showing failed.
        public void onAdFailedToShow(int code, String message) {
            relayShowFailed(code, message);
        }

        public void onAdFailed(int code, String message) {
            relayShowFailed(code, message);
        }

        public void onError(int code, String message) {
            relayShowFailed(code, message);
        }

        public void onRetry(int code, String message) {
            relayShowFailed(code, message);
        }

        private void relayShowFailed(int code, String message) {
            if (startRelay()) {
                try {
                    onAdFailedToShow(code, message);
                    onAdFailed(code, message);
                    onError(code, message);
                    onRetry(code, message);
                } finally {
                    relaying = false;
                }
            }
        }

        // The user earned the reward.
        public void onAdReward(int amount, String type) {
            relayReward(amount, type);
        }

        public void onRewarded(int amount, String type) {
            relayReward(amount, type);
        }

        public void onUserRewarded(int amount, String type) {
            relayReward(amount, type);
        }

        public void onRewarded() {
            relayReward(1, null);
        }

        private void relayReward(int amount, String type) {
            if (startRelay()) {
                try {
                    onAdReward(amount, type);
                    onRewarded(amount, type);
                    onUserRewarded(amount, type);
                    onRewarded();
                } finally {
                    relaying = false;
                }
            }
        }

        // Closed: the ad flow has finished.
        public void onAdClosed() {
            relayClosed();
        }

        public void onClosed() {
            relayClosed();
        }

        public void onDismiss() {
            relayClosed();
        }

        public void onFinished() {
            relayClosed();
        }

        public void onComplete() {
            relayClosed();
        }

        public void run() {
            relayClosed();
        }

        private void relayClosed() {
            if (startRelay()) {
                try {
                    onAdClosed();
                    onClosed();
                    onDismiss();
                    onFinished();
                    onComplete();
                    run();
                } finally {
                    relaying = false;
                }
            }
        }
    }
}
