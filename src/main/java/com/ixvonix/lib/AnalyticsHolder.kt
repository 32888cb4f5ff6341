package com.ixvonix.lib

import android.content.Context
import android.os.Bundle

/**
 * The analytics logger as the ad and home code reach it: under the names analytics, instance,
 * logger and Tracker, or directly. Every event goes to Analytics.
 */
object AnalyticsHolder {
    /** The application context, the one Analytics logs with. */
    @JvmField
    var context: Context? = null

    @JvmField
    var appContext: Context? = null

    @JvmField
    val analytics: AnalyticsHolder = this

    @JvmField
    val instance: AnalyticsHolder = this

    @JvmField
    val logger: AnalyticsHolder = this

    @JvmField
    val Tracker: AnalyticsHolder = this

    @JvmStatic
    fun logEvent(eventName: String) = Analytics.logEvent(eventName)

    @JvmStatic
    fun logEvent(params: Bundle?, eventName: String) = Analytics.logEvent(params, eventName)

    @JvmStatic
    fun logBundleEvent(params: Bundle?, eventName: String) = Analytics.logEvent(params, eventName)

    @JvmStatic
    fun logImageClick(taskId: String) = Analytics.logImageClick(taskId)

    /** The task with this id was clicked. */
    @JvmStatic
    fun logTaskClick(taskId: String) = Analytics.logEvent(Bundle().apply { putString("id", taskId) }, "Task_onClick")
}
