package com.ixvonix.lib

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Adds up what the shown ads earned and logs "Total_Ads_Revenue_001" each time the sum reaches
 * one cent, then starts the sum again. The sum is kept across launches.
 */
object RevenueTracker {

    private const val PREF_TOTAL = "prefAccumulatedAdRevenue"
    private const val THRESHOLD = 0.01f

    /** Hears the revenue of each AdMob ad shown. */
    @JvmField
    val paidEventListener = OnPaidEventListener { adValue ->
        report(adValue.valueMicros / 1_000_000f)
    }

    /** Adds [revenue] (in dollars) to the sum; report(0f) only logs a sum already due. */
    @JvmStatic
    @Synchronized
    fun report(revenue: Float) {
        val context = Analytics.context ?: return
        val prefs = context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val total = prefs.getFloat(PREF_TOTAL, 0f) + revenue
        if (total >= THRESHOLD) {
            val params = Bundle()
            params.putDouble("value", total.toDouble())
            params.putString("currency", "USD")
            Analytics.logEvent(params, "Total_Ads_Revenue_001")
            prefs.edit().putFloat(PREF_TOTAL, 0f).apply()
        } else {
            prefs.edit().putFloat(PREF_TOTAL, total).apply()
        }
    }
}
