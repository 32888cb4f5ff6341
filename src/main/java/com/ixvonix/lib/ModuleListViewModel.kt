package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.google.gson.reflect.TypeToken
import com.norsalix.art.model.ModuleList

/**
 * The library's modules (the remote config's JSON "library_modules"), which its themes open
 * through; the read starts when the model is made.
 */
class ModuleListViewModel(application: Application) : AndroidViewModel(application) {
    private val loader = RemoteConfigListLoader<ModuleList>("library_modules", object : TypeToken<ModuleList>() {}.type)

    val posters: LiveData<Resource<ModuleList>> = loader.data

    init {
        loader.load(false)
    }
}
