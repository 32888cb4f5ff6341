package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.lang.reflect.Type
import java.util.concurrent.Executors

/**
 * Reads a list the remote config keeps as JSON under [configKey] into [data]: LOADING, then
 * SUCCESS with the parsed value, or ERROR when the value cannot be parsed. [load] without force
 * keeps a value already read.
 */
class RemoteConfigListLoader<T>(val configKey: String, private val type: Type) {
    private val mutableData = MutableLiveData<Resource<T>>()

    val data: LiveData<Resource<T>> = mutableData

    fun load(force: Boolean) {
        val current = mutableData.value
        if (!force && current?.status == LoadState.SUCCESS) {
            return
        }
        mutableData.postValue(Resource(LoadState.LOADING, current?.data, null))
        executor.execute {
            val raw = FirebaseRemoteConfigManager.getInstance().getString(configKey, "")
            val parsed: T? = try {
                if (raw.isEmpty()) null else Gson().fromJson<T>(raw, type)
            } catch (e: JsonParseException) {
                null
            }
            mutableData.postValue(
                if (parsed != null) Resource(LoadState.SUCCESS, parsed, null)
                else Resource(LoadState.ERROR, null, "$configKey could not be read")
            )
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
