/*
 * Wraps Google rewarded ads for the ad unit id held in adId. load() keeps the loaded ad in
 * rewardedAd and reports it to an optional listener. show() ignores that held ad and always
 * requests a fresh one, which ShowOnLoadCallback displays when it arrives. isLoaded() is simply
 * whether rewardedAd is non-null. reload() calls clearAd() and then load() with no listener.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RewardedAdManager extends AdAdapter {
    public static final int LOG_INDEX;

    @Nullable
    public RewardedAd rewardedAd;

    static {
        LOG_INDEX = 0;
    }

    public RewardedAdManager(@NotNull String str) {
        super(str);
    }

    @Override
    public final void load(@NotNull final Activity activity, @Nullable final AdCallbacks.AdListener2 adListener2) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // An ad already held is handed back at once and no request is made, so repeated load()
        // calls do not refetch.
        if (isLoaded()) {
            if (adListener2 != null) {
                adListener2.onAdLoaded(this.rewardedAd);
            }
            return;
        }
        // A blank id fails synchronously with "ad id is blank" and sends no request.
        if (StringUtils.isBlank(this.adId)) {
            if (adListener2 != null) {
                adListener2.onAdFailed("ad id is blank");
            }
            return;
        }
        AdRequest build = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder().build()");
        // The callbacks below run after load() returns; they write rewardedAd on this manager, and
        // the listener may be null.
        RewardedAd.load(activity, this.adId, build, new RewardedAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                Intrinsics.checkNotNullParameter(loadAdError, "adError");
                Log.d("z5", new StringBuilder("onAdFailedToLoad ").append(RewardedAdManager.this.adId).append(' ').append(loadAdError).toString());
                // A failed load clears any held ad, so isLoaded() turns false and the next load()
                // retries.
                RewardedAdManager.this.rewardedAd = null;
                AdCallbacks.AdListener2 adListener22 = adListener2;
                if (adListener22 != null) {
                    adListener22.onAdFailed(loadAdError.getMessage());
                }
            }

            @Override
            public final void onAdLoaded(@NotNull RewardedAd rewardedAd) {
                Intrinsics.checkNotNullParameter(rewardedAd, "ad");
                Log.d("z5", "Ad was loaded.");
                // The ad is stored before the listener is told, so the listener already sees
                // isLoaded() as true.
                RewardedAdManager.this.rewardedAd = rewardedAd;
                AdCallbacks.AdListener2 adListener22 = adListener2;
                if (adListener22 != null) {
                    adListener22.onAdLoaded(rewardedAd);
                }
            }
        });
    }

    @Override
    public final void show(@NotNull final Activity activity, @Nullable AdCallbacks.AdListener2 adListener2) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AdRequest build = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder().build()");
        // Each show() sends a new request; on failure ShowOnLoadCallback clears rewardedAd, and on
        // success it leaves rewardedAd untouched.
        RewardedAd.load(activity, this.adId, build, new ShowOnLoadCallback(activity, adListener2, this));
    }

    @Override
    public final void reload(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // load hands back the held ad while rewardedAd is set, so the reload only fetches a new
        // one if rewardedAd is null by then.
        clearAd();
        load(activity, null);
    }

    @Override
    public final boolean isLoaded() {
        // rewardedAd is set only by the load success callback and set to null on load failures, so
        // this reflects the latest load outcome.
        return this.rewardedAd != null;
    }
}
