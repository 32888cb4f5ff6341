/*
 * Connects the full-screen events of one shown ad to both the manager and listener. Opening and
 * failing to show both clear manager.rewardedAd. Opening also calls manager.onStarted, and
 * dismissal tells listener before asking the manager to reload. Each listener call is skipped when
 * listener is null.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Relays the show events of an AdMob rewarded ad of a RewardedAdManager to the caller's
 * listener. The shown ad is used up; closing it reloads the unit when the unit asks for it.
 */
public final class RewardedContentCallback extends FullScreenContentCallback {
    @NotNull
    public final Activity activity;
    @Nullable
    public final AdCallbacks.AdListener2 listener;
    @NotNull
    public final RewardedAdManager manager;

    public RewardedContentCallback(@NotNull Activity activity, @Nullable AdCallbacks.AdListener2 listener, @NotNull RewardedAdManager manager) {
        this.activity = activity;
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // A rewarded ad can be shown only once, so the reference is dropped as soon as it opens.
        manager.rewardedAd = null;
        manager.onStarted();
        if (listener != null) {
            listener.onAdStart();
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
    public void onAdDismissedFullScreenContent() {
        if (listener != null) {
            listener.onAdClosed();
        }
        // Comes after listener.onAdClosed, and activity is passed to the reload.
        manager.reloadOnClose(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
        manager.rewardedAd = null;
        if (listener != null) {
            listener.onAdFailed(adError.getMessage());
        }
    }
}
