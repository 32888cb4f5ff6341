package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.PaintingTaskBrief
import java.util.concurrent.Executors

/**
 * The task list a screen shows (read from the app's server by its key, the last read of each key
 * kept in [cache]), and the tasks the user unlocked by watching an ad.
 */
class TaskRepository private constructor() {

    /** The tasks of the list read last. */
    @JvmField
    val taskList: LiveData<Resource<List<PaintingTaskBrief>>> = MutableLiveData()

    /** Reads the list [key] from the server again, in the background. */
    fun reload(key: String) {
        val liveData = taskList as MutableLiveData<Resource<List<PaintingTaskBrief>>>
        liveData.value = Resource(LoadState.LOADING, synchronized(cache) { cache[key] }, null)
        executor.execute {
            val tasks = TaskBriefRepository.loader(TaskBriefRepository.categoryLists, key).load(true)
            if (tasks != null) {
                synchronized(cache) { cache[key] = tasks }
                liveData.postValue(Resource(LoadState.SUCCESS, tasks, null))
            } else {
                liveData.postValue(Resource(LoadState.ERROR, cache[key], "Could not read $key"))
            }
        }
    }

    /** Publishes the list again, so the screens draw the tasks' selection anew. */
    fun notifySelectionChanged() {
        val liveData = taskList as MutableLiveData<Resource<List<PaintingTaskBrief>>>
        liveData.value?.let { liveData.value = it }
    }

    /** Records that the user unlocked [taskId] by watching an ad. */
    fun addAdUnlockedTask(context: Context, taskId: String) {
        executor.execute {
            AppDatabase.getInstance().unlockTaskInfoDao().insert(UnlockTaskInfo(taskId))
        }
    }

    /** Told whether a task's screen finished loading it. */
    fun interface TaskCallback {
        fun onResult(success: Boolean)
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()

        @JvmStatic
        val instance = TaskRepository()

        /** The last read of each list, by key. */
        @JvmField
        val cache = LinkedHashMap<String, List<PaintingTaskBrief>>()

        /** Callbacks waiting for a task's screen, by task id. */
        @JvmField
        val taskCallbacks = LinkedHashMap<String, TaskCallback>()

        fun refreshTasks() {
            instance.notifySelectionChanged()
        }

        fun requestUnlock(context: Context, taskId: String) {
            instance.addAdUnlockedTask(context, taskId)
        }
    }
}
