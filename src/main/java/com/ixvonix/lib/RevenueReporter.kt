package com.ixvonix.lib

import android.os.Bundle
import com.applovin.mediation.MaxAd

/**
 * Logs the revenue of each AppLovin MAX ad shown, and adds it to the running sum.
 */
object RevenueReporter {

    fun report(ad: MaxAd) {
        val params = Bundle()
        params.putString("ad_platform", "appLovin")
        params.putString("ad_source", ad.networkName)
        params.putString("ad_unit_name", ad.adUnitId)
        params.putDouble("value", ad.revenue)
        params.putString("currency", "USD")
        Analytics.logEvent(params, "ad_impression")
        RevenueTracker.report(ad.revenue.toFloat())
    }
}
