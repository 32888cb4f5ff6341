/*
 * A click handler that asks the fragment to start the task list activity on the "gallery" category
 * with the daily key, then logs the tap.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/** The library's daily icon opens the daily pictures. */
class DailyEntryClickListener(val fragment: PaintingTaskListContainerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // If the fragment is no longer attached it has no context, and the tap then does nothing,
        // not even the analytics event.
        val context = fragment.context ?: return
        PaintingTaskListContainerFragment.startActivityFrom(
            fragment, PaintingTaskListActivity.createCategoryIntent(context, "gallery", DAILY_KEY)
        )
        Analytics.logEvent("Gallery_DailyIcon_onClick")
    }

    private companion object {
        const val DAILY_KEY = "daily"
    }
}
