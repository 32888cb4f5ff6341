/*
 * Whatever class is requested, creates a TaskModel for this page number; asking for any other
 * class fails where the result is used.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the TaskModel of one My Works page. */
class TaskModelFactory(val application: Application, val pageNumber: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TaskModel(application, pageNumber) as T
    }
}
