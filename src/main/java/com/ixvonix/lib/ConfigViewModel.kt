package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.common.firebase.remoteconfig.validation.model.FirebaseConfigItem

class ConfigViewModel : ViewModel() {
    val configs: LiveData<List<FirebaseConfigItem>> = RemoteConfigStore.configs

    /**
     * Reads the config values again; [configs] then emits them.
     */
    suspend fun loadConfigs() {
        RemoteConfigStore.load(AppContextHolder.context)
    }
}
