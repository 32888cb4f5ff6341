package com.norsalix.art.view

import android.content.Context
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.TaskBriefRepository
import com.ixvonix.lib.TaskListLoader
import com.norsalix.art.model.PaintingTaskBrief

/**
 * One stage of the Halloween journey: a run of pictures painted one after another. The pictures
 * of stage n are the server's theme list "halloween_journey_n"; a stage is finished once each of
 * its pictures is, and finished stages are kept in "prefJourneyFinishedStages".
 */
class JourneyTheme private constructor(val stage: Int) {

    /** The stage's theme key, also its name in the analytics. */
    val name: String = "halloween_journey_$stage"

    private val list: TaskListLoader
        get() = TaskBriefRepository.loader(TaskBriefRepository.themeLists, name)

    /** The stage's pictures, read on the calling thread (never the main thread) unless read before. */
    fun loadTasks(): List<PaintingTaskBrief>? = list.load(false)

    fun isFinished(context: Context): Boolean =
        PrefsUtil.getStringSet(context, PREF_FINISHED_STAGES).contains(stage.toString())

    /**
     * The first picture of the stage after [lastTaskId] that is not finished yet, starting over at
     * the stage's first picture; null when all are finished or the list was not read.
     */
    fun nextTask(context: Context, lastTaskId: String?): PaintingTaskBrief? {
        val tasks = list.tasks ?: return null
        val finished = PrefsUtil.getStringSet(context, PREF_TASK_FINISHED)
        val start = tasks.indexOfFirst { it.id == lastTaskId } + 1
        return (tasks.drop(start) + tasks.take(start)).firstOrNull { it.id !in finished }
    }

    /** How many pictures of the stage are finished, out of how many; null when the list was not read. */
    fun progress(context: Context): Pair<Int, Int>? {
        val tasks = list.tasks ?: return null
        val finished = PrefsUtil.getStringSet(context, PREF_TASK_FINISHED)
        return Pair(tasks.count { it.id in finished }, tasks.size)
    }

    companion object {
        private const val PREF_FINISHED_STAGES = "prefJourneyFinishedStages"
        private const val PREF_TASK_FINISHED = "prefTaskFinishIdSet"

        private val stages = HashMap<Int, JourneyTheme>()

        /** The stage, or null for stage 0 (no journey). Its list is read in the background on first use. */
        @JvmStatic
        fun getByStage(stage: Int): JourneyTheme? {
            if (stage <= 0) return null
            return synchronized(stages) {
                stages.getOrPut(stage) { JourneyTheme(stage).also { it.list.reload() } }
            }
        }

        /**
         * Marks every stage read so far that holds [taskId] and has all its pictures finished as
         * a finished stage.
         */
        @JvmStatic
        fun onTaskFinished(context: Context, taskId: String) {
            val finished = PrefsUtil.getStringSet(context, PREF_TASK_FINISHED)
            val doneStages = PrefsUtil.getStringSet(context, PREF_FINISHED_STAGES)
            val known = synchronized(stages) { stages.values.toList() }
            var changed = false
            for (theme in known) {
                val tasks = theme.list.tasks ?: continue
                if (tasks.any { it.id == taskId } && tasks.all { it.id in finished }) {
                    changed = doneStages.add(theme.stage.toString()) || changed
                }
            }
            if (changed) PrefsUtil.putStringSet(context, PREF_FINISHED_STAGES, doneStages)
        }
    }
}
