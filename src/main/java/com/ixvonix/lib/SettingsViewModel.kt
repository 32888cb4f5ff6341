package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.ViewModel

class SettingsViewModel : ViewModel() {
    /**
     * The "new" tip on the widget row stays until the row has been tapped once.
     */
    fun shouldShowWidgetTips(context: Context): Boolean {
        if (!FeatureFlags.isWidgetEnabled()) {
            return false
        }
        val prefs = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        return prefs.getBoolean("prefIsFirstClickAddWidget", true)
    }
}
