package com.ixvonix.lib

import android.app.Application
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The painting tasks the user has opened: for each task id, the list it was opened from and
 * its state at that time. The screens record a task here just before they open the painting
 * screen, and drop the record when the task's state is reset.
 */
class PaintingTaskRepository {

    /** The state recorded for one task. */
    class TaskState(
        val sourceKey: String,
        val opened: Boolean,
        val progress: Int,
        val finished: Boolean
    )

    companion object {
        private val states = LinkedHashMap<String, TaskState>()

        /** The brief of a task the lists have loaded, or null if none has it. */
        fun findTask(taskId: String): PaintingTaskBrief? = TaskBriefRepository.findBrief(taskId)

        /** Records that taskId was opened from the list named by sourceKey. */
        fun markTaskOpened(taskId: String, sourceKey: String, opened: Boolean, progress: Int, finished: Boolean) {
            synchronized(states) {
                states[taskId] = TaskState(sourceKey, opened, progress, finished)
            }
        }

        /** Forgets what was recorded for taskId. */
        fun clearTask(application: Application, taskId: String) {
            synchronized(states) {
                states.remove(taskId)
            }
        }
    }
}
