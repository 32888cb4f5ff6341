/*
 * Forwards the Smaato rewarded ad's events to the owning SmaatoRewardedAd. Each event reaches the
 * owner's callback first, if one is set, and then the owner's own handling. The retry after a
 * failure and the reload after a close both need the owner's activity, which is read through a
 * weak reference. Both are skipped once that activity is gone.
 */
package com.ixvonix.lib;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.WeakReference;

/**
 * Relays the Smaato rewarded ad's events to its owner: load results go to loadCallback, show-time
 * events to showCallback. An event is dropped while its callback is null.
 */
public final class AdEventListener {
    @NotNull
    public final SmaatoRewardedAd owner;

    public AdEventListener(@NotNull SmaatoRewardedAd owner) {
        this.owner = owner;
    }

    @Nullable
    private Activity activity() {
        // activityRef may itself be null, or its activity may have been collected; either way this
        // returns null and the caller skips its retry or reload.
        WeakReference<Activity> ref = owner.activityRef;
        return ref != null ? ref.get() : null;
    }

    public void onLoaded(@Nullable Object ad) {
        if (owner.loadCallback != null) {
            owner.loadCallback.onAdLoaded(ad);
        }
        // Runs after the load callback, and runs even when no load callback is set.
        owner.onLoaded();
    }

    public void onFailed(@Nullable String error) {
        if (owner.loadCallback != null) {
            owner.loadCallback.onAdFailed(error);
        }
        Activity activity = activity();
        if (activity != null) {
            // The failure has already been reported above; null is passed in place of a listener.
            owner.retryFailed(activity, error, null);
        }
    }

    public void onStarted() {
        if (owner.showCallback != null) {
            owner.showCallback.onAdStart();
        }
        owner.onStarted();
    }

    public void onClicked() {
        if (owner.showCallback != null) {
            owner.showCallback.onAdClicked();
        }
    }

    public void onRewarded() {
        if (owner.showCallback != null) {
            // onRewarded takes no arguments, so every reward is reported as amount 1 with the
            // label "video".
            owner.showCallback.onAdReward(1, "video");
        }
    }

    public void onClosed() {
        if (owner.showCallback != null) {
            owner.showCallback.onAdClosed();
        }
        Activity activity = activity();
        if (activity != null) {
            owner.reloadOnClose(activity);
        }
    }
}
