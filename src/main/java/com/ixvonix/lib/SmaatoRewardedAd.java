/*
 * Adapter that loads and shows a rewarded interstitial through the Smaato SDK under adId. load
 * keeps the activity weakly, stores the load callback and requests an ad, with AdLoadListener
 * reporting to the shared AdEventListener. show and isLoaded read the ad from
 * AdRegistry.rewardedAds under adId, and reload repeats load with the last load callback.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.smaato.sdk.rewarded.RewardedInterstitial;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SmaatoRewardedAd extends AdAdapter {
    public static final int INITIAL_STATE = 0;
    @Nullable
    public WeakReference<Activity> activityRef;
    @Nullable
    public AdCallbacks.AdListener2 loadCallback;
    @Nullable
    public AdCallbacks.AdListener2 showCallback;
    @NotNull
    public final AdEventListener listener;

    public SmaatoRewardedAd() {
        super("YOUR_SMAATO_AD_SPACE_ID");
        listener = new AdEventListener(this);
    }

    @Override
    public final void load(@NotNull Activity activity, @Nullable AdCallbacks.AdListener2 callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Logger2.log("x04", "SmaatoRewardedAd(" + adId + ") load");
        this.activityRef = new WeakReference(activity);
        this.loadCallback = callback;

        // A blank id is reported through listener.onFailed and no SDK request is made.
        if (StringUtils.isBlank(adId)) {
            listener.onFailed("ad id is blank");
            return;
        }
        clearAd();
        String id = adId;
        RewardedInterstitial.loadAd(id, new AdLoadListener(listener, id));
    }

    @Override
    public final void show(@NotNull Activity activity, @Nullable AdCallbacks.AdListener2 callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Logger2.log("x04", "SmaatoRewardedAd(" + adId + ") show");
        this.activityRef = new WeakReference(activity);
        this.showCallback = callback;
        RewardedInterstitialAd ad = (RewardedInterstitialAd) AdRegistry.rewardedAds.get(adId);
        // If no ad is registered or it cannot be presented yet, show does nothing, though the new
        // showCallback stays stored.
        if (ad != null && ad.isAvailableForPresentation()) {
            ad.showAd();
        }
    }

    @Override
    public final void reload(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Passes the callback saved by the last load call, which is null if load never ran.
        load(activity, loadCallback);
    }

    @Override
    public final boolean isLoaded() {
        RewardedInterstitialAd ad = AdRegistry.rewardedAds.get(adId);
        return ad != null && ad.isAvailableForPresentation();
    }
}
