/*
 * Load callback that shows a rewarded ad as soon as it loads instead of keeping it. On success, it
 * attaches the content callback and paid-event handler and then shows the ad with the listener
 * wrapped in ListenerDispatcher. On failure, it clears the manager's held ad and passes the error
 * message to the listener.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.jetbrains.annotations.NotNull;

public final class ShowOnLoadCallback extends RewardedAdLoadCallback {
    public final Activity activity;
    public final AdCallbacks.AdListener2 listener;
    public final RewardedAdManager manager;

    public ShowOnLoadCallback(final Activity activity, final AdCallbacks.AdListener2 adListener2, final RewardedAdManager rewardedAdManager) {
        this.manager = rewardedAdManager;
        this.listener = adListener2;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(@NotNull RewardedAd rewardedAd) {
        Intrinsics.checkNotNullParameter(rewardedAd, "ad");
        Log.d("z5", "Ad was loaded.");
        // Both callbacks are attached before show() so events raised during the show reach them.
        rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(this.activity, this.listener, this.manager));
        rewardedAd.setOnPaidEventListener(new PaidEventHandler());
        // The loaded ad is never stored in manager.rewardedAd, so a successful show leaves the
        // manager's isLoaded() state as it was.
        rewardedAd.show(this.activity, new ListenerDispatcher(this.listener, 13));
    }

    @Override
    public final void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
        Log.d("z5", new StringBuilder("onAdFailedToLoad ").append(this.manager.adId).append(' ').append(loadAdError).toString());
        // A failure clears the manager's held ad even if it came from an earlier, separate load.
        this.manager.rewardedAd = null;
        AdCallbacks.AdListener2 adListener2 = this.listener;
        if (adListener2 != null) {
            adListener2.onAdFailed(loadAdError.getMessage());
        }
    }
}
