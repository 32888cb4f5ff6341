package com.norsalix.art.activity

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ixvonix.lib.AppConfig
import com.paint.by.numbers.coloring.pages.blend.coloring.R

object SettingAnimEffectHelper {
    /**
     * Lets the user turn the painting animation effect on or off ("prefAnimEffectThumbnail" in
     * "misc_prefs"); unset, it follows AppConfig.paintAnimEffect.
     */
    @JvmStatic
    fun showEffectDialog(activity: Activity) {
        val prefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val enabled = prefs.getBoolean("prefAnimEffectThumbnail", AppConfig.paintAnimEffect)
        val items = arrayOf(activity.getString(R.string.settings_effect_on), activity.getString(R.string.settings_effect_off))
        AlertDialog.Builder(activity)
            .setTitle(R.string.settings_effect)
            .setSingleChoiceItems(items, if (enabled) 0 else 1) { dialog, which ->
                prefs.edit().putBoolean("prefAnimEffectThumbnail", which == 0).apply()
                dialog.dismiss()
            }
            .show()
    }
}
