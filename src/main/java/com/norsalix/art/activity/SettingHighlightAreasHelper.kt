package com.norsalix.art.activity

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.paint.by.numbers.coloring.pages.blend.coloring.R

object SettingHighlightAreasHelper {
    /**
     * The stored values of the patterns offered, in list order: gray, blue grid, pink grid.
     */
    private val PATTERNS = intArrayOf(1, 3, 4)

    /**
     * Stores the chosen pattern under "prefHighlightAreaPattern" in "misc_prefs" (3 while unset).
     */
    @JvmStatic
    fun showHighlightAreasDialog(activity: Activity) {
        val prefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val current = PATTERNS.indexOf(prefs.getInt("prefHighlightAreaPattern", 3))
        val items = arrayOf(
            activity.getString(R.string.settings_highlight_area_gray),
            activity.getString(R.string.settings_highlight_area_grid_blue),
            activity.getString(R.string.settings_highlight_area_grid_pink)
        )
        AlertDialog.Builder(activity)
            .setTitle(R.string.settings_highlight_areas)
            .setSingleChoiceItems(items, current) { dialog, which ->
                prefs.edit().putInt("prefHighlightAreaPattern", PATTERNS[which]).apply()
                dialog.dismiss()
            }
            .show()
    }
}
