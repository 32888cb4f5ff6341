/*
 * Shows a non-empty notice in an alert dialog unless it matches the last one stored in misc_prefs;
 * OK forwards to the fragment's banner listener.
 */
package com.norsalix.art.activity.fragment

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/** Shows each new notice once, the first time the library opens after it was given. */
class NoticeHandler(
    val activity: FragmentActivity,
    val fragment: PaintingTaskListContainerFragment,
) : (String?) -> Unit {
    override fun invoke(notice: String?) {
        if (notice.isNullOrEmpty() || activity.isFinishing) return
        val prefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        if (prefs.getString(PREF_LAST_NOTICE, "") == notice) return
        // The notice is stored before the dialog shows, so dismissing it without OK still counts.
        // Only the last notice is kept: after "A" then "B", "A" shows again.
        prefs.edit().putString(PREF_LAST_NOTICE, notice).apply()
        AlertDialog.Builder(activity)
            .setMessage(notice)
            .setPositiveButton(android.R.string.ok) { _, _ -> fragment.bannerListener.onNoticeClick() }
            .show()
    }

    private companion object {
        const val PREF_LAST_NOTICE = "prefLastLibraryNotice"
    }
}
