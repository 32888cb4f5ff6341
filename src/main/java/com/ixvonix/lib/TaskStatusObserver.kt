package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Waits for the stored state of a collected recommended task, once: a finished task shows its
 * detail, any other opens for painting. With nothing stored the [task] as listed is used.
 */
class TaskStatusObserver(
    private val liveData: LiveData<PaintingTaskBrief?>,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val task: PaintingTaskBrief,
    private val controller: TaskFinishedWithRecommendListActivity.RecommendTaskController,
    private val owner: TaskFinishedWithRecommendListActivity,
) : Observer<PaintingTaskBrief?> {
    override fun onChanged(value: PaintingTaskBrief?) {
        liveData.removeObserver(this)
        if (owner.isFinishing || activity.isDestroyed) return
        val brief = value ?: task
        if (brief.executeStatus == ExecuteStatus.Done) {
            controller.showTaskDetail(brief.id)
        } else {
            controller.openRecommendedTask(brief, false)
        }
    }
}
