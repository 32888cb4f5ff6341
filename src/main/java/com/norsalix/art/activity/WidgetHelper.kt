package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import com.ixvonix.lib.WidgetUtil

object WidgetHelper {
    /**
     * The first tap on a device that can pin widgets asks the launcher to pin one; otherwise the
     * add-widget guide opens. Any tap marks the row as clicked, which ends its "new" tip.
     */
    @JvmStatic
    fun showWidgetGuide(activity: SettingsActivity) {
        val canPin = WidgetUtil.canRequestPinWidget(activity)
        activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .edit().putBoolean("prefIsFirstClickAddWidget", false).apply()
        if (canPin) {
            WidgetUtil.requestPinWidget(activity)
        } else {
            activity.startActivity(Intent(activity, AddWidgetActivity::class.java))
        }
    }
}
