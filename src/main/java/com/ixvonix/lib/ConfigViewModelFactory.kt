/*
 * Creates ConfigViewModel for a ViewModelProvider and refuses any class it cannot serve.
 */
package com.ixvonix.lib

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConfigViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel or any other supertype of ConfigViewModel; an
        // unrelated class reaches the exception.
        if (modelClass.isAssignableFrom(ConfigViewModel::class.java)) {
            return ConfigViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
