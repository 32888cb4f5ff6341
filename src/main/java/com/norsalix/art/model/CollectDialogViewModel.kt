package com.norsalix.art.model

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.ixvonix.lib.AppConfig

/**
 * The collect hint of the library: the collect button of the first task pulses once, the first
 * time the library shows its lists in a build with collections. The list records it as shown
 * ("prefCollectHintShown").
 */
class CollectDialogViewModel(application: Application) : AndroidViewModel(application) {
    fun canShowCollectHint(): Boolean =
        AppConfig.enableCollect && !getApplication<Application>()
            .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .getBoolean("prefCollectHintShown", false)
}
