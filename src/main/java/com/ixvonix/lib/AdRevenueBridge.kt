package com.ixvonix.lib

import com.applovin.mediation.MaxAdRevenueListener

/**
 * Holds the revenue listener that the MAX ads are given once the app has started.
 */
object AdRevenueBridge {
    @JvmField
    var listener: MaxAdRevenueListener? = null
}
