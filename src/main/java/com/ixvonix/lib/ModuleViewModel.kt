/*
 * Loads one module's task list once on a background thread and reports LOADING, then SUCCESS with
 * a Module of the key and type, or ERROR.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.Module
import java.util.concurrent.Executors

/**
 * One module of the library, available once its task list has been read from the server.
 */
class ModuleViewModel(
    application: Application,
    val moduleKey: String,
    val moduleType: Int,
) : AndroidViewModel(application) {
    private val data = MutableLiveData<Resource<Module>>()

    fun moduleData(): LiveData<Resource<Module>> {
        // Only the first call loads; later calls return the same LiveData, so an ERROR is not
        // retried.
        if (data.value == null) {
            data.value = Resource(LoadState.LOADING, null, null)
            executor.execute {
                val tasks = TaskBriefRepository.loadModuleTasks(moduleKey, moduleType, false)
                data.postValue(
                    if (tasks != null) Resource(LoadState.SUCCESS, Module(moduleKey, null, moduleType), null)
                    else Resource(LoadState.ERROR, null, "Module $moduleKey failed to load")
                )
            }
        }
        return data
    }

    private companion object {
        /**
         * Shared by every instance, so loads run one at a time.
         */
        val executor = Executors.newSingleThreadExecutor()
    }
}
