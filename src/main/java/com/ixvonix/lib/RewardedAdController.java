/*
 * Drives an AppLovin MAX rewarded ad. initAd creates the MaxRewardedAd for an activity, attaches
 * the listener and the revenue listener, and starts a load. show displays the ad, and isReady
 * reports whether one is loaded. The anonymous listener forwards lifecycle events to an optional
 * AdListener2. It also logs analytics events named "RV" plus a place suffix plus a stage, but only
 * when AdManager returns a suffix for adUnitId. Failed loads retry with a growing delay, while a
 * failed display reloads at once. initAd must run before show, loadAd or setListener, which throw
 * while rewardedAd is unset.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.norsalix.art.ad.AdManager;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RewardedAdController extends AdController2 {

    @NotNull
    public final String adUnitId;
    /**
     * Stays null until initAd succeeds with a non-empty ad id.
     */
    public MaxRewardedAd rewardedAd;
    @Nullable
    public AdCallbacks.AdListener2 rewardListener;
    /**
     * When true, onAdHidden starts the next load before notifying the listener.
     */
    public boolean loadAfterHide;
    @NotNull
    public final MaxRewardedAdListener adListener;
    /**
     * Counts consecutive load failures. It sets the retry delay and returns to 0 on a successful
     * load.
     */
    public double retryAttempt;

    public RewardedAdController(@NotNull String adUnitId) {
        this.adUnitId = adUnitId;
        this.adListener = new MaxRewardedAdListener() {
            // Set when the user earns a reward and read on hide to choose between the rewarded and
            // unrewarded close events.
            public boolean rewarded;

            @Override
            public final void onAdClicked(@NotNull MaxAd ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                AdManager adManager = AdManager.INSTANCE;
                final String placeSuffix = adManager.getPlaceSuffix(adUnitId);
                if (placeSuffix != null) {
                    String eventName = AnalyticsEventNames.concat("RV", placeSuffix, "_Click");
                    Analytics.logEvent(BundleUtils.bundleOf("adType", "max"), eventName);
                }
            }

            @Override
            public final void onAdDisplayFailed(@NotNull MaxAd ad, @NotNull MaxError error) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Intrinsics.checkNotNullParameter(error, "error");
                // A display failure reloads immediately, without the backoff used for load
                // failures.
                loadAd();
            }

            @Override
            public final void onAdDisplayed(@NotNull MaxAd ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                final AdCallbacks.AdListener2 rewardListener = RewardedAdController.this.rewardListener;
                if (rewardListener != null) {
                    rewardListener.onShown();
                }
            }

            @Override
            public final void onAdHidden(@NotNull MaxAd ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                if (loadAfterHide) {
                    loadAd();
                }
                final AdCallbacks.AdListener2 rewardListener = RewardedAdController.this.rewardListener;
                if (rewardListener != null) {
                    rewardListener.onClosed();
                }
                AdManager adManager = AdManager.INSTANCE;
                final String placeSuffix = adManager.getPlaceSuffix(adUnitId);
                if (placeSuffix != null) {
                    // The flag is reset after logging, so the next ad starts unrewarded.
                    if (rewarded) {
                        String eventName = AnalyticsEventNames.concat("RV", placeSuffix, "_Close_Rewarded");
                        Analytics.logEvent(BundleUtils.bundleOf("adType", "max"), eventName);
                        rewarded = false;
                    } else {
                        String eventName = AnalyticsEventNames.concat("RV", placeSuffix, "_Close_No_Rewarded");
                        Analytics.logEvent(BundleUtils.bundleOf("adType", "max"), eventName);
                    }
                }
            }

            @Override
            public final void onAdLoadFailed(@NotNull String adUnitId, @NotNull MaxError error) {
                Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                Intrinsics.checkNotNullParameter(error, "error");
                // The delay is 2^retryAttempt seconds: the first failure waits 2 s, the second 4
                // s, the third 8 s, and there is no upper cap.
                retryAttempt++;
                // Retry with an exponentially growing delay.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, retryAttempt));

                // Handler() binds to the calling thread's Looper, so the retry runs on the thread
                // that delivered the callback.
                new Handler().postDelayed(() -> loadAd(), delayMillis);
                final AdManager adManager = AdManager.INSTANCE;
                // The adUnitId parameter shadows the field here, so the controller's own id is
                // named explicitly for the analytics lookup.
                final String placeSuffix = adManager.getPlaceSuffix(RewardedAdController.this.adUnitId);
                if (placeSuffix != null) {
                    String eventName = AnalyticsEventNames.concat("RV", placeSuffix, "_Request");
                    Analytics.logEvent(FileUtils.bundleOf("result", "fail", "adType", "max"), eventName);
                }
                if (DebugFlags.enabled) {
                    final StringBuilder sb = StringBuilders.of("rv ");
                    sb.append(describe());
                    AdLogger.onLoadFailed(sb.toString());
                }
            }

            @Override
            public final void onAdLoaded(@NotNull MaxAd ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                // Resetting the counter means the next failure series starts again at a 2-second
                // delay.
                retryAttempt = 0;
                final AdCallbacks.AdListener2 rewardListener = RewardedAdController.this.rewardListener;
                if (rewardListener != null) {
                    rewardListener.onLoaded(ad);
                }
                AdManager adManager = AdManager.INSTANCE;
                final String placeSuffix = adManager.getPlaceSuffix(adUnitId);
                if (placeSuffix != null) {
                    String eventName = AnalyticsEventNames.concat("RV", placeSuffix, "_Request");
                    Analytics.logEvent(FileUtils.bundleOf("result", "success", "adType", "max"), eventName);
                }
            }

            @Override
            public final void onRewardedVideoStarted(@NotNull MaxAd ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                AdManager adManager = AdManager.INSTANCE;
                final String placeSuffix = adManager.getPlaceSuffix(adUnitId);
                if (placeSuffix != null) {
                    String eventName = AnalyticsEventNames.concat("RV", placeSuffix, "_Show");
                    Analytics.logEvent(BundleUtils.bundleOf("adType", "max"), eventName);
                }
            }

            @Override
            public final void onUserRewarded(@NotNull MaxAd ad, @NotNull MaxReward reward) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Intrinsics.checkNotNullParameter(reward, "reward");
                rewarded = true;
                final AdCallbacks.AdListener2 rewardListener = RewardedAdController.this.rewardListener;
                if (rewardListener != null) {
                    // Always reports an amount of 1 labelled "video", whatever the MaxReward
                    // contains.
                    rewardListener.onRewarded(1, "video");
                }
                AdManager adManager = AdManager.INSTANCE;
                String placeSuffix = adManager.getPlaceSuffix(adUnitId);
                if (placeSuffix != null) {
                    String eventName = AnalyticsEventNames.concat("RV", placeSuffix, "_Finish");
                    Analytics.logEvent(BundleUtils.bundleOf("adType", "max"), eventName);
                }
            }

            @Override
            public final void onRewardedVideoCompleted(@NotNull MaxAd ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
            }
        };
    }

    @Override
    public final void show(@Nullable AdCallbacks.AdListener2 adCallbacks) {
        // Passing null keeps whichever listener was set before.
        if (adCallbacks != null) {
            setListener(adCallbacks);
        }
        AdManager adManager = AdManager.INSTANCE;
        final String placeSuffix = adManager.getPlaceSuffix(adUnitId);
        if (placeSuffix != null) {
            String eventName = AnalyticsEventNames.concat("RV", placeSuffix, "_Start_Show");
            Analytics.logEvent(BundleUtils.bundleOf("adType", "max"), eventName);
        }
        MaxRewardedAd rewardedAd = this.rewardedAd;
        // Throws if initAd has not created the ad yet.
        if (rewardedAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
            throw null;
        }
        rewardedAd.showAd();
        if (DebugFlags.enabled) {
            final StringBuilder sb = StringBuilders.of("rv ");
            sb.append(describe());
            AdLogger.onShow(sb.toString());
        }
        // Each show records two tracker events, after the show request and the debug log.
        EventTracker.track(BundleUtils.eventName(37));
        EventTracker.track(BundleUtils.eventName(38));
    }

    public final void initAd(@NotNull Activity activity, @NotNull String adId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Skips re-creation when a loaded ad already belongs to the same activity.
        if (rewardedAd != null && rewardedAd.isReady()) {
            if (rewardedAd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
                throw null;
            }
            if (Intrinsics.areEqual(rewardedAd.getActivity(), activity)) {
                return;
            }
        }
        // An empty id leaves the existing ad, if any, untouched and starts no load.
        if (Intrinsics.areEqual(adId, "")) {
            return;
        }

        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(adId, activity);
        Intrinsics.checkNotNullExpressionValue(rewardedAd, "getInstance(adId, activity)");
        this.rewardedAd = rewardedAd;
        this.adId = adId;
        // The listener must be attached before loadAd, so the load result reaches onAdLoaded or
        // onAdLoadFailed.
        rewardedAd.setListener(adListener);
        MaxRewardedAd rewardedAd2 = this.rewardedAd;
        if (rewardedAd2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
            throw null;
        }
        rewardedAd2.setRevenueListener(RevenueListenerProvider.get());
        loadAd();
    }

    public final void loadAd() {
        MaxRewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
            throw null;
        }
        rewardedAd.loadAd();
        if (DebugFlags.enabled) {
            final StringBuilder sb = StringBuilders.of("rv ");
            sb.append(describe());
            AdLogger.onLoad(sb.toString());
        }
    }

    /**
     * Replaces the callback target and re-attaches the same MAX listener to the ad, which must
     * already exist.
     */
    public final void setListener(@NotNull AdCallbacks.AdListener2 adListener) {
        Intrinsics.checkNotNullParameter(adListener, "listener");
        rewardListener = adListener;
        MaxRewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
            throw null;
        }
        rewardedAd.setListener(this.adListener);
    }

    @Override
    public final boolean isReady() {
        // Returns false rather than throwing when initAd has not run.
        if (rewardedAd == null) {
            return false;
        }
        MaxRewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd != null) {
            return rewardedAd.isReady();
        }
        Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
        throw null;
    }
}
