package com.norsalix.art.model

import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The Halloween in-app purchase period: while the Halloween promotion is enabled and the day set
 * as "halloween_activity_end_time" (yyyy-MM-dd) has not ended, the stores sell at Halloween prices.
 */
class HalloweenActivityInterval {
    companion object {
        @JvmStatic
        fun isInHalloweenIAPInterval(): Boolean {
            val manager = FirebaseRemoteConfigManager.getInstance()
            if (!manager.isHalloweenPromotionEnabled()) {
                return false
            }
            val endTime = manager.getString("halloween_activity_end_time", manager.defaults["halloween_activity_end_time"] as String)
            val endDay = try {
                SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(endTime)
            } catch (e: ParseException) {
                null
            } ?: return false
            // The end date is inclusive: the period lasts until that day is over.
            val end = Calendar.getInstance().apply {
                time = endDay
                add(Calendar.DATE, 1)
            }
            return System.currentTimeMillis() < end.timeInMillis
        }
    }
}
