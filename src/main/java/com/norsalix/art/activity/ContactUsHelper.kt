package com.norsalix.art.activity

import android.app.Activity
import android.content.Intent

object ContactUsHelper {
    /**
     * Contact goes through the feedback screen.
     */
    @JvmStatic
    fun contactUs(activity: Activity) {
        activity.startActivity(Intent(activity, FeedbackActivity::class.java))
    }
}
