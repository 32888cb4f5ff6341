package com.ixvonix.lib

import android.os.Bundle

/**
 * The analytics logger as the painting and theme screens reach it; every event goes to Analytics.
 */
object EventLogger {
    @JvmField
    val tag: String = "EventLogger"

    /** The user's type ("new" or "old"), added to some logged values. */
    @JvmStatic
    val userTag: String
        get() = Analytics.userType

    @JvmStatic
    fun logEvent(params: Bundle?, eventName: String) = Analytics.logEvent(params, eventName)

    @JvmStatic
    fun logSimpleEvent(eventName: String) = Analytics.logEvent(eventName)

    /** Logs the event with one value, under the key "value". */
    @JvmStatic
    fun logEventWithValue(eventName: String, value: String) =
        Analytics.logEvent(Bundle().apply { putString("value", value) }, eventName)

    /**
     * Logs an ad event with its code and whether the ad was ready. The three optional texts and
     * the mask of omitted arguments follow Kotlin's default-argument call: a set bit (2, 4, 8, 16
     * for the ready flag and the texts) means the argument was left out.
     */
    @JvmStatic
    fun logAdEventDefault(
        analytics: Analytics?,
        eventCode: String,
        ready: Boolean,
        placement: String?,
        adType: String?,
        adId: String?,
        defaults: Int
    ) {
        val params = Bundle()
        params.putString("code", eventCode)
        if (defaults and 2 == 0) params.putBoolean("ready", ready)
        if (defaults and 4 == 0 && placement != null) params.putString("placement", placement)
        if (defaults and 8 == 0 && adType != null) params.putString("adType", adType)
        if (defaults and 16 == 0 && adId != null) params.putString("adId", adId)
        Analytics.logEvent(params, "Ad_Event")
    }
}
