package com.ixvonix.lib

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import java.util.concurrent.Executors

/**
 * Runs the work on the user's tasks: on the main thread what changes the screen, in the
 * background what reads or writes the task store (see TaskStore).
 */
object TaskPoster {

    /** Told the result of a background read, on the main thread. */
    interface Callback {
        fun onSuccess(result: Any)

        fun onFailure(throwable: Throwable)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()

    /** Runs [task] on the main thread, after the current work there. */
    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    /** Records, in the background, that the task's finished picture no longer carries the watermark. */
    fun post(taskId: String) {
        executor.execute {
            val values = ContentValues()
            values.put("task_id", taskId)
            values.put("has_watermark", 0)
            AppDatabase.getInstance().writableDatabase
                .insertWithOnConflict("resource_state", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    /** The brief of a task the user has, else of one a task list has read; null if neither has it. */
    @JvmStatic
    fun findTask(taskId: String): PaintingTaskBrief? =
        TaskStore.findBrief(taskId) ?: TaskBriefRepository.findBrief(taskId)

    /** The brief of a task the user has, null if the user has no such task. Off the main thread. */
    @JvmStatic
    fun loadTask(taskId: String): PaintingTaskBrief? = TaskStore.findBrief(taskId)

    /** The brief of a task the user has, read in the background; the value is null if there is none. */
    @JvmStatic
    fun loadTaskLiveData(taskId: String): LiveData<PaintingTaskBrief?> {
        val liveData = MutableLiveData<PaintingTaskBrief?>()
        executor.execute { liveData.postValue(TaskStore.findBrief(taskId)) }
        return liveData
    }

    /** Every task the user has. Off the main thread. */
    @JvmStatic
    fun getTaskBriefs(): List<PaintingTaskBrief> = TaskStore.instance.getTaskBriefs()

    /** The progress of every task the user has. Off the main thread. */
    @JvmStatic
    fun getExecuteStates(): List<ExecuteState> = TaskStore.instance.getExecuteStates()

    @JvmStatic
    fun getStatesByStatus(status: ExecuteStatus): List<ExecuteState> = TaskStore.instance.getStatesByStatus(status)

    /** With [kind] 1, keeps the task among the user's tasks, in their collection. Off the main thread. */
    @JvmStatic
    fun updateTask(kind: Int, brief: PaintingTaskBrief) {
        if (kind == 1) {
            TaskStore.instance.setCollected(brief, true)
        }
    }

    /** Reads the ids of the collected tasks in the background and gives [callback] them as a SearchIndex. */
    @JvmStatic
    fun loadCollectedIds(callback: Callback) = loadCollectedIds(callback) { SearchIndex(it, null) }

    /** Reads the ids of the collected tasks in the background and gives [callback] them as a Set. */
    @JvmStatic
    fun loadCollectedIdSet(callback: Callback) = loadCollectedIds(callback) { it }

    private fun loadCollectedIds(callback: Callback, result: (Set<String>) -> Any) {
        executor.execute {
            try {
                val ids = TaskStore.instance.getCollectedIds()
                mainHandler.post { callback.onSuccess(result(ids)) }
            } catch (e: RuntimeException) {
                mainHandler.post { callback.onFailure(e) }
            }
        }
    }
}
