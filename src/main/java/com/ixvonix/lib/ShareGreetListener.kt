package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.activity.fragment.ShareGreetDialog

/**
 * Shares the greeting card of taskId with the message the user wrote.
 */
class ShareGreetListener(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String,
) : ShareGreetDialog.OnShareListener {
    override fun onShare(message: String) {
        activity.extraMessage = message
        activity.tvLeaveMessage?.setText(message)
        activity.onShareClick()
    }
}
