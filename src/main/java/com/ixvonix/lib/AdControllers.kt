package com.ixvonix.lib

/**
 * The ad controllers shared by screens.
 */
object AdControllers {
    /** The interstitial shown when a painting is finished. */
    @JvmField
    val finishInterstitial = InterstitialAdController()
}
