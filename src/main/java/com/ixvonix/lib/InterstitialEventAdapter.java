/*
 * Bridges interstitial ad events to an app-level ad listener and keeps a shared registry of loaded
 * ads keyed by the id given at construction. A loaded ad is stored under that id, and close, load
 * failure, ad error and TTL expiry each remove it, while open, click and impression only notify.
 * The listener may be null; registry updates still happen in that case.
 */
package com.ixvonix.lib;

import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

import org.jetbrains.annotations.NotNull;

public final class InterstitialEventAdapter implements EventListener {
   public final AdCallbacks.AdListener2 listener;
   public final String adId;

   /**
    * The forwarder is stored as the listener interface; a second ad loaded under the same adId
    * replaces the first registry entry.
    */
   public InterstitialEventAdapter(AdEventForwarder forwarder, String adId) {
      this.adId = adId;
      this.listener = forwarder;
   }

   @Override
   public final void onAdLoaded(@NotNull InterstitialAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // The ad is registered before the listener is notified, so the listener can already look it
      // up by id.
      AdRegistry.interstitialAds.put(this.adId, p0);
      AdCallbacks.AdListener2 listener = this.listener;
      if (listener != null) {
         listener.onAdLoaded(p0);
      }

   }

   @Override
   public final void onAdOpened(@NotNull InterstitialAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      AdCallbacks.AdListener2 listener = this.listener;
      if (listener != null) {
         listener.onAdStart();
      }

   }

   @Override
   public final void onAdClosed(@NotNull InterstitialAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      AdCallbacks.AdListener2 listener = this.listener;
      if (listener != null) {
         listener.onAdClosed();
      }

      // Removal comes after the listener call, so the ad is still in the registry while onAdClosed
      // runs.
      AdRegistry.interstitialAds.remove(this.adId);
   }

   @Override
   public final void onAdFailedToLoad(@NotNull InterstitialRequestError p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      AdCallbacks.AdListener2 listener = this.listener;
      if (listener != null) {
         // Load failures reach the listener as text, the interstitial error from the request error
         // converted with toString.
         listener.onAdFailed(p0.getInterstitialError().toString());
      }

      AdRegistry.interstitialAds.remove(this.adId);
   }

   @Override
   public final void onAdClicked(@NotNull InterstitialAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      AdCallbacks.AdListener2 listener = this.listener;
      if (listener != null) {
         listener.onAdClicked();
      }

   }

   @Override
   public final void onAdImpression(@NotNull InterstitialAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      AdCallbacks.AdListener2 listener = this.listener;
      if (listener != null) {
         listener.onAdImpression();
      }

   }

   @Override
   public final void onAdError(@NotNull InterstitialAd p0, @NotNull InterstitialError p1) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
      AdCallbacks.AdListener2 listener = this.listener;
      if (listener != null) {
         // Runtime ad errors are reported through the same onAdFailed path as load failures, as
         // the error's string form.
         listener.onAdFailed(p1.toString());
      }

      AdRegistry.interstitialAds.remove(this.adId);
   }

   @Override
   public final void onAdTTLExpired(@NotNull InterstitialAd p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      AdCallbacks.AdListener2 listener = this.listener;
      if (listener != null) {
         // Expiry is reported as a failure with a fixed message, and the expired ad is dropped
         // from the registry below.
         listener.onAdFailed("Ad expired");
      }

      AdRegistry.interstitialAds.remove(this.adId);
   }
}
