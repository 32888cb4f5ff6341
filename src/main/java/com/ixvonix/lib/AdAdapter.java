package com.ixvonix.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One full-screen ad unit of an ad space: it loads, shows and reloads the ad under adId.
 * reloadOnClose reloads the unit after its ad is closed; retryOnFail retries a failed load a few
 * times, waiting twice as long after each failure.
 */
public abstract class AdAdapter {
    public static final int DEFAULT_FLAGS = 0;
    public static final int MAX_RETRIES = 3;

    @NotNull
    public final String adId;
    public final boolean reloadOnClose;
    public final boolean retryOnFail;
    /**
     * Failed loads in a row; reset when an ad loads.
     */
    public int retryCount;
    /**
     * True from the start of a show until the ad is closed.
     */
    public boolean showing;

    public AdAdapter(@NotNull String adId) {
        this(adId, true, true);
    }

    public AdAdapter(@NotNull String adId, boolean reloadOnClose, boolean retryOnFail) {
        this.adId = adId;
        this.reloadOnClose = reloadOnClose;
        this.retryOnFail = retryOnFail;
    }

    public abstract void load(@NotNull Activity activity, @Nullable AdCallbacks.AdListener2 listener);

    public abstract void show(@NotNull Activity activity, @Nullable AdCallbacks.AdListener2 listener);

    public abstract void reload(@NotNull Activity activity);

    public abstract boolean isLoaded();

    /**
     * Drops the ad registered under this unit's id, so the next load fetches a new one.
     */
    public void clearAd() {
        AdRegistry.interstitialAds.remove(adId);
        AdRegistry.rewardedAds.remove(adId);
    }

    public void onLoaded() {
        retryCount = 0;
    }

    public void onStarted() {
        showing = true;
    }

    public void reloadOnClose(@NotNull Activity activity) {
        showing = false;
        if (reloadOnClose) {
            reload(activity);
        }
    }

    public void retryFailed(@NotNull final Activity activity, @Nullable String error, @Nullable final AdCallbacks.AdListener2 listener) {
        if (!retryOnFail || retryCount >= MAX_RETRIES) {
            return;
        }
        retryCount++;
        long delayMillis = 1000L << retryCount;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!activity.isFinishing()) {
                load(activity, listener);
            }
        }, delayMillis);
    }
}
