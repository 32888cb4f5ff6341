package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.model.PaintingTaskBriefList

/**
 * The user's own tasks for one page of My Works: page 0 holds the tasks in progress, page 1 the
 * finished ones. A model made only to delete tasks (page -1) never loads a list.
 */
class TaskModel(application: Application, val pageNumber: Int) : AndroidViewModel(application) {

    val appContext: Context = application.applicationContext

    /** Loaded on first access, so a model that only deletes tasks reads nothing. */
    val taskList: LiveData<Resource<PaintingTaskBriefList>> by lazy {
        TaskStore.instance.localTaskList(pageNumber)
    }

    /** Removes the task and its local files; the lists observing the repository then update. */
    fun deleteTask(id: String) {
        TaskStore.instance.deleteTask(id)
    }
}
