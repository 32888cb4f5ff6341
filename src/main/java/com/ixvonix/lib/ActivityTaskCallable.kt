package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.PaintingTaskBrief
import java.util.concurrent.Callable

/**
 * Background work of the task finished screen for task. Kind 7, the one the screen runs, stores
 * the unlock of a recommended task and returns it. Run it off the main thread.
 */
class ActivityTaskCallable(
    private val kind: Int,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val task: PaintingTaskBrief,
) : Callable<UnlockTaskInfo> {
    override fun call(): UnlockTaskInfo {
        val info = UnlockTaskInfo(task.id)
        AppDatabase.getInstance().unlockTaskInfoDao().insert(info)
        return info
    }
}
