package com.norsalix.art.activity

import com.ixvonix.lib.Logger2
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.PaintingTaskBrief
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Receives a stored unlock of a recommended task and adds it to the screen's unlocked tasks at
 * once, so that the task opens without an unlock ad or a second payment.
 */
class UnlockTaskObserver(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val task: PaintingTaskBrief,
) : SingleObserver<UnlockTaskInfo> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(info: UnlockTaskInfo) {
        if (activity.unlockedTasks.none { it.taskId == info.taskId }) {
            activity.unlockedTasks.add(info)
        }
    }

    override fun onError(e: Throwable) {
        Logger2.log("TaskFinishedWithRecommendListActivity", "Unlock of ${task.id} failed: ${e.message}")
    }
}
