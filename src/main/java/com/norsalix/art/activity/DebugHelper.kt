package com.norsalix.art.activity

import android.app.Activity
import android.content.Intent

object DebugHelper {
    /**
     * Taps on the version row needed to open the developer screen.
     */
    const val TAPS_TO_OPEN = 7

    private var taps = 0

    /**
     * Every [TAPS_TO_OPEN]th tap opens the developer screen, which asks for its password.
     */
    @JvmStatic
    fun onVersionClicked(activity: Activity) {
        taps++
        if (taps >= TAPS_TO_OPEN) {
            taps = 0
            activity.startActivity(Intent(activity, DeveloperActivity::class.java))
        }
    }
}
