package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.Theme
import java.util.concurrent.Executors

/**
 * The theme shown in ThemeDetailActivity's header: its title, texts, banner and rewards,
 * loaded once when the view model is made.
 */
class ThemeRewardViewModel(application: Application, val themeId: String) : AndroidViewModel(application) {

    private val themeData = MutableLiveData<Theme>()

    @JvmField
    val theme: LiveData<Theme> = themeData

    init {
        loader.execute {
            TaskBriefRepository.loadTheme(themeId)?.let { themeData.postValue(it) }
        }
    }

    private companion object {
        val loader = Executors.newSingleThreadExecutor()
    }
}
