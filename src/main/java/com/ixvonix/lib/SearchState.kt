package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** Whether search is offered in the library (remote config "search_enable"). */
class SearchState {
    val liveData = MutableLiveData(FirebaseRemoteConfigManager.getInstance().getBoolean("search_enable", true))
}
