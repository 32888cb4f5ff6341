package com.ixvonix.lib

import android.content.Context
import android.view.View
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Once the daily task entry is laid out, draws attention to it the first time: the entry bounces
 * once, and the guide is remembered as shown.
 */
class TaskEntryGuideRunnable(val fragment: PaintingTaskListContainerFragment, val entry: View) : Runnable {
    override fun run() {
        val context = fragment.context ?: return
        val prefs = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        if (prefs.getBoolean(PREF_SHOWN, false)) return
        prefs.edit().putBoolean(PREF_SHOWN, true).apply()
        entry.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300L).withEndAction {
            entry.animate().scaleX(1f).scaleY(1f).setDuration(300L).start()
        }.start()
    }

    private companion object {
        const val PREF_SHOWN = "prefTaskEntryGuideShown"
    }
}
