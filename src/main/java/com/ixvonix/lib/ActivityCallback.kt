package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskListActivity

/**
 * Run once the user chose to rate the app from the task list ([kind] 10): the user is off to the
 * store, so the task list no longer counts a dialog of its own as up.
 */
class ActivityCallback(val activity: PaintingTaskListActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.isDialogShowing = false
    }
}
