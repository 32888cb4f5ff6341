package com.ixvonix.lib

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Records how far the user has come (a milestone number) as an analytics user property.
 */
object UserPropertyUtil {
    @JvmStatic
    fun trackProgress(milestone: Int) {
        val context = AppContextHolder.contextRef?.get() ?: AppContextHolder.context ?: return
        FirebaseAnalytics.getInstance(context).setUserProperty("progress", milestone.toString())
    }
}
