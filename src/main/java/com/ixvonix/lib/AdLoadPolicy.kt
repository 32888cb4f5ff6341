package com.ixvonix.lib

/**
 * What the ad loaders go by: where they report their events, and whether the device is too
 * weak for ads to be loaded ahead of time.
 */
object AdLoadPolicy {
    @JvmField
    var adEventCallback: AdEventCallback? = null

    @JvmField
    var isLowEndDevice: Boolean = false
}
