/*
 * Loads and shows interstitial ads through the interstitial SDK for the ad id held by the base
 * adapter. load starts a request whose events go to the AdEventForwarder through an
 * InterstitialEventAdapter. show, isLoaded and reload then look up the loaded ad by id in
 * AdRegistry.interstitialAds and reuse the stored callbacks, so load has to run before show can
 * present anything.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialAdBase;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialAdController extends AdAdapter {
    public final AdEventForwarder listener = new AdEventForwarder(this);
    /**
     * Held weakly so the controller doesn't keep a finished activity alive.
     */
    public WeakReference<Activity> activityRef;
    public AdCallbacks.AdListener2 loadCallback;
    public AdCallbacks.AdListener2 showCallback;

    public InterstitialAdController() {
        super("YOUR_AD_SPACE_ID", false, false);
    }

    @Override
    public final void load(@NotNull Activity activity, @Nullable AdCallbacks.AdListener2 adListener2) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Logger2.debug("r04", "load");
        this.activityRef = new WeakReference<>(activity);
        this.loadCallback = adListener2;
        // A blank id skips the SDK and reports the failure through the forwarder instead.
        if (!StringUtils.isBlank(this.adId)) {
            clearAd();
            String adId = this.adId;
            AdEventForwarder adEventForwarder = this.listener;
            Intrinsics.checkNotNullParameter(adId, "adId");
            Interstitial.loadAd(adId, new InterstitialEventAdapter(adEventForwarder, adId));
            return;
        }
        this.listener.onAdFailed("ad id is blank");
    }

    @Override
    public final void show(@NotNull Activity activity, @Nullable AdCallbacks.AdListener2 adListener2) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Logger2.debug("r04", "show");
        this.activityRef = new WeakReference<>(activity);
        this.showCallback = adListener2;
        String adId = this.adId;
        Intrinsics.checkNotNullParameter(adId, "adId");
        InterstitialAd interstitialAd = AdRegistry.interstitialAds.get(adId);
        // Only an ad that is registered and still presentable is shown; otherwise the call does
        // nothing, and showCallback stays stored.
        if (interstitialAd != null && interstitialAd.isAvailableForPresentation()) {
            interstitialAd.showAd(activity);
        }
    }

    @Override
    public final void reload(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Repeats load with the callback from the last load call.
        load(activity, this.loadCallback);
    }

    @Override
    public final boolean isLoaded() {
        String adId = this.adId;
        Intrinsics.checkNotNullParameter(adId, "adId");
        InterstitialAdBase base = (InterstitialAd) AdRegistry.interstitialAds.get(adId);
        return base != null && base.isAvailableForPresentation();
    }
}
