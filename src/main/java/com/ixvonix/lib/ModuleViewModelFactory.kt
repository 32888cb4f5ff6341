/*
 * Builds a new ModuleViewModel from its key and type for any requested class; the unchecked cast
 * checks nothing here.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ModuleViewModelFactory(val application: Application, val moduleKey: String, val moduleType: Int) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ModuleViewModel(application, moduleKey, moduleType) as T
}
