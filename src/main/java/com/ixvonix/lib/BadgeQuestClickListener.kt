/*
 * Each tap opens BadgeQuestActivity through the static helper of the library container fragment.
 * It then logs a BadgeTask_Entry_onClick event with from set to gallery_icon.
 */
package com.ixvonix.lib

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.BadgeQuestActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/** The library's badge quest entry opens the badge quests. */
class BadgeQuestClickListener(
    val fragment: PaintingTaskListContainerFragment,
    val activity: FragmentActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        PaintingTaskListContainerFragment.startActivityFrom(fragment, Intent(activity, BadgeQuestActivity::class.java))
        Analytics.logEvent(stringBundle("from", "gallery_icon"), "BadgeTask_Entry_onClick")
    }
}
