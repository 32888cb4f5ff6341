package com.norsalix.art.activity.fragment

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.GuideHost
import com.ixvonix.lib.GuideStep
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Offers the current promotion at most once a day, the first time the library opens that day.
 */
class PromotionGuideStep(val activity: FragmentActivity, val fragment: PaintingTaskListContainerFragment) : GuideStep {
    override fun show(host: GuideHost, onFinished: () -> Unit): Boolean {
        val prefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        if (prefs.getString(PREF_DATE, "") == today || !fragment.isAdded) {
            return false
        }
        prefs.edit().putString(PREF_DATE, today).apply()
        fragment.openPromotion()
        // The promotion is a screen of its own; the next guide waits for the library's return.
        return false
    }

    private companion object {
        const val PREF_DATE = "prefPromotionGuideDate"
    }
}
