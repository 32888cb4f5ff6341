package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.ShareGreetDialog
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment

/** The greeting written for a greeting card goes on the card, and the card is shared. */
class GreetingCardShareListener(
    val fragment: TaskDetailDialogFragment,
    val activity: FragmentActivity,
    val taskId: String,
) : ShareGreetDialog.OnShareListener {
    override fun onShare(message: String) {
        if (!fragment.isAdded) return
        fragment.messageInput?.setText(message)
        fragment.shareImage()
    }
}
