package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** Whether the library's bottom-left player shows (remote config "bottom_left_gif_enable"). */
object GifConfigRepository {
    private val config = MutableLiveData(FirebaseRemoteConfigManager.getInstance().getBoolean("bottom_left_gif_enable", true))

    @JvmStatic
    fun gifConfig(): LiveData<Boolean> = config
}
