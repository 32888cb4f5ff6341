package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the screens' view models: a TaskListViewModel for the list [key] ([from] names the
 * screen, [pageSize] tasks a page; no key reads the empty id); any other view model from the
 * application alone.
 */
class ViewModelFactory @JvmOverloads constructor(
    private val application: Application,
    private val key: String? = "",
    private val from: String? = null,
    private val pageSize: Int = 20,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TaskListViewModel::class.java)) {
            return TaskListViewModel(application, key.orEmpty(), from, pageSize) as T
        }
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(modelClass)
    }
}
