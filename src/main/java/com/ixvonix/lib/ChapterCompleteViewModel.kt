package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.norsalix.art.model.ExecuteStatus
import java.util.concurrent.Executors

/**
 * Tells the task finished screen whether the task it shows ("extra_id" of the screen's intent)
 * completed its chapter: the group of its module ("extra_module_key") that shares its theme, as
 * ModuleEventViewModel groups them. completeEvent is true once every task of that group is done.
 */
class ChapterCompleteViewModel(application: Application, private val state: SavedStateHandle) :
    AndroidViewModel(application) {

    private val _completeEvent = MutableLiveData<Boolean>()
    val completeEvent: LiveData<Boolean> = _completeEvent

    /** Reads the chapter of the task again, off the main thread. Without a module it stays silent. */
    fun refresh() {
        val taskId = state.get<String>("extra_id") ?: return
        val moduleKey = state.get<String>("extra_module_key") ?: return
        loader.execute {
            val tasks = TaskBriefRepository.loadModuleTasks(moduleKey, 0, false) ?: return@execute
            val task = tasks.firstOrNull { it.id == taskId } ?: return@execute
            val chapter = tasks.filter { it.themeKey == task.themeKey }
            // The finished task counts as done even before its stored state says so.
            _completeEvent.postValue(chapter.all { it.id == taskId || it.executeStatus == ExecuteStatus.Done })
        }
    }

    private companion object {
        val loader = Executors.newSingleThreadExecutor()
    }
}
