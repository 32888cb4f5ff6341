package com.ixvonix.lib

import android.os.MessageQueue
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/** Once the library is idle, records this visit for the welcome-back banner. Runs once. */
class AchievementIdleHandler(val fragment: PaintingTaskListContainerFragment) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        val activity = fragment.activity ?: return false
        ViewModelProvider(fragment, AchievementViewModelFactory(activity.application))[AchievementViewModel::class.java]
            .refresh()
        return false
    }
}
