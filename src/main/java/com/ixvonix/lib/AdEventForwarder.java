/*
 * Relays ad events from one listener to the owning InterstitialAdController. Loaded and failed go
 * to the owner's loadCallback, while clicked, closed, impression, opened, reward and start go to
 * its showCallback. Each handler reads the callback field when the event arrives, so a callback
 * the owner swaps in later receives later events, and a null callback is skipped. Some events then
 * act on the owner: a close calls reloadOnClose, a failure calls retryFailed, a load calls
 * onLoaded and a start calls onStarted.
 */
package com.ixvonix.lib;

import android.app.Activity;

import java.lang.ref.Reference;

import org.jetbrains.annotations.Nullable;

public final class AdEventForwarder extends AdCallbacks.AdListener2 {
    /**
     * Shared with the controller: its callback fields and activity reference are read on every
     * event rather than copied here.
     */
    public final InterstitialAdController owner;

    public AdEventForwarder(InterstitialAdController interstitialAdController) {
        this.owner = interstitialAdController;
    }

    @Override
    public final void onAdClicked() {
        AdCallbacks.AdListener2 adListener = this.owner.showCallback;
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    @Override
    public final void onAdClosed() {
        Logger2.log("r04", StringBuilders.of("AdClosed ").append(this.owner.showCallback).toString());
        AdCallbacks.AdListener2 adListener = this.owner.showCallback;
        if (adListener != null) {
            adListener.onAdClosed();
        }
        // The reload needs a live Activity. If the owner holds no reference, or the activity has
        // been cleared, the close is still forwarded but nothing is reloaded.
        Reference reference = this.owner.activityRef;
        if (reference != null) {
            Activity activity = (Activity) reference.get();
            if (activity != null) {
                this.owner.reloadOnClose(activity);
            }
        }
    }

    @Override
    public final void onAdFailed(@Nullable String str) {
        Logger2.log("r04", "AdFailed " + str + " " + this.owner.loadCallback);
        AdCallbacks.AdListener2 adListener = this.owner.loadCallback;
        if (adListener != null) {
            adListener.onAdFailed(str);
        }
        // A retry happens only while the activity is still reachable. The failure reason and the
        // current loadCallback are handed to retryFailed, so the retry reports to the same
        // listener.
        Reference reference = this.owner.activityRef;
        if (reference != null) {
            Activity activity = (Activity) reference.get();
            if (activity != null) {
                InterstitialAdController interstitialAdController = this.owner;
                interstitialAdController.retryFailed(activity, str, interstitialAdController.loadCallback);
            }
        }
    }

    @Override
    public final void onAdImpression() {
        Logger2.log("r04", "AdImpression");
        AdCallbacks.AdListener2 adListener = this.owner.showCallback;
        if (adListener != null) {
            adListener.onAdImpression();
        }
    }

    @Override
    public final void onAdLoaded(@Nullable Object obj) {
        Logger2.log("r04", StringBuilders.of("AdLoaded ").append(this.owner.loadCallback).toString());
        AdCallbacks.AdListener2 adListener = this.owner.loadCallback;
        if (adListener != null) {
            adListener.onAdLoaded(obj);
        }
        // Runs after the listener has been told, so the listener sees the loaded object before the
        // owner reacts.
        this.owner.onLoaded();
    }

    @Override
    public final void onAdOpened() {
        Logger2.log("r04", "AdOpened");
        AdCallbacks.AdListener2 adListener = this.owner.showCallback;
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }

    @Override
    public final void onAdReward(int i, @Nullable String str) {
        Logger2.log("r04", StringBuilders.of("AdReward ").append(this.owner.showCallback).toString());
        AdCallbacks.AdListener2 adListener = this.owner.showCallback;
        if (adListener != null) {
            adListener.onAdReward(i, str);
        }
    }

    @Override
    public final void onAdStart() {
        Logger2.log("r04", "AdStart");
        AdCallbacks.AdListener2 adListener = this.owner.showCallback;
        if (adListener != null) {
            adListener.onAdStart();
        }
        this.owner.onStarted();
    }
}
