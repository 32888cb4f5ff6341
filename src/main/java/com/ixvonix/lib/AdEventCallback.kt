package com.ixvonix.lib

import android.content.Context
import android.os.Bundle

/**
 * Logs an ad loader's events (loaded, failed, shown ...) for an ad place.
 */
class AdEventCallback(context: Context) {

    fun onAdEvent(place: String, event: String) {
        val params = Bundle()
        params.putString("place", place)
        Analytics.logEvent(params, "Ad_$event")
    }
}
