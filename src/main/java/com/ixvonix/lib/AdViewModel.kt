package com.ixvonix.lib

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.model.PaintingTaskBrief
import java.util.concurrent.Executors

/** The task shown in a task detail, and its restart. */
class AdViewModel(application: Application, val taskId: String) : AndroidViewModel(application) {
    private val task: LiveData<PaintingTaskBrief?> = TaskPoster.loadTaskLiveData(taskId)

    /** The task's brief as the user has it; null if the user has no such task. */
    fun getTask(): LiveData<PaintingTaskBrief?> = task

    /**
     * Clears the user's progress on [id] in the background, then runs [onRestarted] on the main
     * thread.
     */
    fun restartTask(id: String, onRestarted: () -> Unit) {
        executor.execute {
            TaskStore.instance.resetTask(id)
            PaintingTaskRepository.clearTask(getApplication(), id)
            mainHandler.post(onRestarted)
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
