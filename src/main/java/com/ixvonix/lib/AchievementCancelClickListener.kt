/*
 * Hides the welcome-back banner on the task list and records in misc_prefs that the user dismissed
 * it.
 */
package com.ixvonix.lib

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.view.AchievementReturnDayView

/** Closes the welcome-back banner for good. */
class AchievementCancelClickListener(
    val fragment: PaintingTaskListContainerFragment,
    val activity: FragmentActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // apply writes in the background, so the click does not wait on disk. The flag is stored
        // before the view is hidden.
        activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean(AchievementReturnDayView.PREF_DISMISSED, true).apply()
        // If the fragment has no banner container, only the preference is written.
        fragment.achievementReturnDayContainer?.visibility = View.GONE
    }
}
