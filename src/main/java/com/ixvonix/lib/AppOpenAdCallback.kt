package com.ixvonix.lib

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.norsalix.art.ad.AppOpenManager

/**
 * Follows one shown app open ad: marks the manager busy while it shows, drops the used ad and
 * loads the next one when it ends, and passes each event on to [listener].
 */
class AppOpenAdCallback(
    private val manager: AppOpenManager,
    private val adId: String,
    private val listener: AdCallbacks.AdListener2?,
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        manager.isShowingAd = true
        listener?.onAdShown()
    }

    override fun onAdDismissedFullScreenContent() {
        manager.isShowingAd = false
        manager.adMap.remove(adId)
        listener?.onAdClosed()
        manager.loadAd(null, adId)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.isShowingAd = false
        manager.adMap.remove(adId)
        listener?.onAdFailedToShow(adError.code, adError.message)
        manager.loadAd(null, adId)
    }

    override fun onAdClicked() {
        listener?.onAdClicked()
    }

    override fun onAdImpression() {
        listener?.onAdImpression()
    }
}
