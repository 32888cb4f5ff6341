package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The daily pictures: which days' pictures are finished ("prefDailyFinishedDateSet").
 */
class DailyTaskViewModel(application: Application) : AndroidViewModel(application) {
    /** The format of a daily picture's date. */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun recordDailyFinish(context: Context, date: String) {
        val finished = PrefsUtil.getStringSet(context, "prefDailyFinishedDateSet")
        if (finished.add(date)) {
            PrefsUtil.putStringSet(context, "prefDailyFinishedDateSet", finished)
        }
    }
}

/** Scoped to the task finished screen for the collect event views it hosts. */
class CollectViewModel(application: Application) : AndroidViewModel(application)

class CollectViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CollectViewModel(application) as T
}

/** Scoped to the task finished screen for the app state its views share. */
class AppStateViewModel(application: Application) : AndroidViewModel(application)

class AppStateViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AppStateViewModel(application) as T
}
