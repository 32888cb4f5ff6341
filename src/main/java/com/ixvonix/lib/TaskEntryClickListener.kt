/*
 * Opens the task list dialog on the fragment's child manager under the tag "taskDialog" and logs
 * the tap. A tap that arrives after the fragment detaches does nothing.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.activity.fragment.TaskListDialog

/** The library's daily task entry opens the task dialog. */
class TaskEntryClickListener(val fragment: PaintingTaskListContainerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!fragment.isAdded) return
        TaskListDialog().show(fragment.childFragmentManager, "taskDialog")
        Analytics.logEvent("Gallery_dailyIcon_onClick")
    }
}
