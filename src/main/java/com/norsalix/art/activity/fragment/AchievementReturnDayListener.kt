/*
 * Turns a tap on the welcome-back banner into a start of the achievements screen, routed through
 * the container fragment, and logs the tap to analytics.
 */
package com.norsalix.art.activity.fragment

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.Analytics
import com.norsalix.art.activity.AchievementActivity
import com.norsalix.art.view.AchievementReturnDayView

/** The welcome-back banner opens the achievements. */
class AchievementReturnDayListener(
    val activity: FragmentActivity,
    val fragment: PaintingTaskListContainerFragment,
) : AchievementReturnDayView.Listener {
    override fun onReturnDayClick() {
        // The start goes through the fragment's static helper, not straight through the activity.
        PaintingTaskListContainerFragment.startActivityFrom(fragment, Intent(activity, AchievementActivity::class.java))
        Analytics.logEvent("Gallery_ReturnDay_onClick")
    }
}
