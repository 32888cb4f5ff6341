package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief
import java.util.concurrent.Executors

/**
 * The items of one module (moduleId, of type moduleType) for ModuleThemeActivity. It loads them
 * when it is made and again on reload; loadStatus tells LOADING, then SUCCESS with the list or
 * ERROR.
 */
class ModuleThemeViewModel(
    application: Application,
    val moduleId: String,
    val moduleType: Int
) : AndroidViewModel(application) {

    private val loadStatus = MutableLiveData<Resource<List<PaintingTaskBrief>>>()

    init {
        reload(false)
    }

    fun getLoadStatus(): LiveData<Resource<List<PaintingTaskBrief>>> = loadStatus

    /**
     * Loads the module again. With force the cached copy is skipped and the server asked.
     */
    fun reload(force: Boolean) {
        loadStatus.value = Resource(LoadState.LOADING, loadStatus.value?.data, null)
        loader.execute {
            val tasks = TaskBriefRepository.loadModuleTasks(moduleId, moduleType, force)
            loadStatus.postValue(
                if (tasks != null) Resource(LoadState.SUCCESS, tasks, null)
                else Resource(LoadState.ERROR, null, "Module $moduleId failed to load")
            )
        }
    }

    private companion object {
        val loader = Executors.newSingleThreadExecutor()
    }
}
