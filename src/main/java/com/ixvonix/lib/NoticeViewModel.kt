package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** The notice the app currently gives its users (remote config "library_notice"; empty for none). */
class NoticeViewModel(application: Application) : AndroidViewModel(application) {
    val notice: LiveData<String> = MutableLiveData(
        FirebaseRemoteConfigManager.getInstance().getString("library_notice", "")
    )
}
