/*
 * Builds StatusViewModel for a ViewModelProvider, passing it the application.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates StatusViewModel with the application.
 */
class StatusViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel, which gets a
        // StatusViewModel; any other class throws.
        if (modelClass.isAssignableFrom(StatusViewModel::class.java)) {
            return StatusViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
