/*
 * Receives the Smaato SDK's rewarded events for one ad space id and passes each one to the
 * AdEventListener, which relays it to the owning ad. The registry entry under adId exists from a
 * successful load until a load failure, an ad error, a close or TTL expiry removes it. Clicks,
 * starts and rewards leave the entry alone.
 */
package com.ixvonix.lib;

import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

import org.jetbrains.annotations.NotNull;

/**
 * Adapts Smaato rewarded events to the app listener and keeps the loaded ad in
 * AdRegistry.rewardedAds under adId.
 */
public final class AdLoadListener implements EventListener {
    @NotNull
    public final AdEventListener listener;
    @NotNull
    public final String adId;

    public AdLoadListener(@NotNull AdEventListener listener, @NotNull String adId) {
        this.listener = listener;
        this.adId = adId;
    }

    @Override
    public void onAdLoaded(@NotNull RewardedInterstitialAd ad) {
        // The ad is stored before the listener runs, so code reached from onLoaded already finds
        // it in the registry.
        AdRegistry.rewardedAds.put(adId, ad);
        listener.onLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(@NotNull RewardedRequestError error) {
        AdRegistry.rewardedAds.remove(adId);
        // The SDK's error is turned into text, since the listener takes a string.
        listener.onFailed(String.valueOf(error.getRewardedError()));
    }

    @Override
    public void onAdError(@NotNull RewardedInterstitialAd ad, @NotNull RewardedError error) {
        AdRegistry.rewardedAds.remove(adId);
        listener.onFailed(String.valueOf(error));
    }

    @Override
    public void onAdClosed(@NotNull RewardedInterstitialAd ad) {
        // The close is reported before the entry is removed, so the shown ad is still in the
        // registry while onClosed runs.
        listener.onClosed();
        AdRegistry.rewardedAds.remove(adId);
    }

    @Override
    public void onAdClicked(@NotNull RewardedInterstitialAd ad) {
        listener.onClicked();
    }

    @Override
    public void onAdStarted(@NotNull RewardedInterstitialAd ad) {
        listener.onStarted();
    }

    @Override
    public void onAdReward(@NotNull RewardedInterstitialAd ad) {
        listener.onRewarded();
    }

    @Override
    public void onAdTTLExpired(@NotNull RewardedInterstitialAd ad) {
        // Expiry only drops the stale ad: the listener hears nothing, so no reload starts from
        // here.
        AdRegistry.rewardedAds.remove(adId);
    }
}
