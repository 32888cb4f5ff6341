package com.ixvonix.lib

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/**
 * The revenue listener given to every MAX ad: it passes each paid ad to [reporter].
 */
class RevenueListenerProvider(private val reporter: RevenueReporter) : MaxAdRevenueListener {

    override fun onAdRevenuePaid(ad: MaxAd) {
        reporter.report(ad)
    }

    companion object {
        /** The listener set up at start, or a new one if start has not got that far. */
        @JvmStatic
        fun get(): MaxAdRevenueListener = AdRevenueBridge.listener ?: RevenueListenerProvider(RevenueReporter)
    }
}
