/*
 * Forwards Google Mobile Ads full-screen content events to a BidMachine present listener,
 * translating each event into the listener's vocabulary.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAdPresentListener;
import io.bidmachine.utils.BMError;

public final class GamFullscreenCallback extends FullScreenContentCallback {
    @NonNull
    private final InternalGAMFullscreenAdPresentListener presentListener;

    public GamFullscreenCallback(@NonNull InternalGAMFullscreenAdPresentListener internalGAMFullscreenAdPresentListener) {
        this.presentListener = internalGAMFullscreenAdPresentListener;
    }

    @Override
    public void onAdClicked() {
        this.presentListener.onAdClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A dismissal is reported as completion first and then as closing, always in that order.
        this.presentListener.onAdComplete();
        this.presentListener.onAdClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Show failures become a BMError of type InternalUnknownError that carries the ad error's
        // own code and message.
        this.presentListener.onAdShowFailed(new BMError(BMError.InternalUnknownError, adError.getCode(), adError.getMessage()));
    }

    @Override
    public void onAdImpression() {
        // The impression event, not the show event, is what marks the ad as shown.
        this.presentListener.onAdShown();
    }
}
