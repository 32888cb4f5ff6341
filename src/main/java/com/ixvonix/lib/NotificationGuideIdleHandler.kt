package com.ixvonix.lib

import android.os.MessageQueue
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Once the library is idle and no guide is on screen, asks for the notification permission.
 * Waits (stays registered) while a guide shows.
 */
class NotificationGuideIdleHandler(
    val activity: FragmentActivity,
    val fragment: PaintingTaskListContainerFragment,
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        if (!fragment.isAdded) {
            return false
        }
        if (GuideManager.state.current.isShowing) {
            return true
        }
        NotificationGuide.requestIfNeeded(activity)
        return false
    }
}
