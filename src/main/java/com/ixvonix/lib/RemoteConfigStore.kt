package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.common.firebase.remoteconfig.validation.model.FirebaseConfigItem
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every remote config key of the app with its activated value and its local default, sorted by
 * key, for the config checking screens.
 */
object RemoteConfigStore {
    @JvmField
    val configs = MutableLiveData<List<FirebaseConfigItem>>()

    suspend fun load(context: Context?) {
        val manager = FirebaseRemoteConfigManager.getInstance(context)
        val items = withContext(Dispatchers.Default) {
            manager.defaults.keys.sorted().map { key ->
                val defaultValue = manager.defaults[key].toString()
                FirebaseConfigItem(key, manager.getString(key, defaultValue), defaultValue)
            }
        }
        configs.value = items
    }
}
