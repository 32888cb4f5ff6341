package com.ixvonix.lib

import android.os.MessageQueue
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Once the library is idle and no guide is on screen, opens the task a push notification
 * pointed at (the launch intent's "extra_push_task_key"), then drops that extra.
 */
class PushGuideIdleHandler(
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
        val intent = activity.intent ?: return false
        val key = intent.getStringExtra(EXTRA_PUSH_TASK_KEY) ?: return false
        intent.removeExtra(EXTRA_PUSH_TASK_KEY)
        fragment.prepareTask(key)
        return false
    }

    companion object {
        const val EXTRA_PUSH_TASK_KEY = "extra_push_task_key"
    }
}
