/*
 * Creates an AdViewModel for taskId with the given application, whatever ViewModel class the
 * provider requests.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AdViewModelFactory(val application: Application, val taskId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AdViewModel(application, taskId) as T
}
