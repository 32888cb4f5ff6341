package com.ixvonix.lib

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gets a screen's view model from its owner (an activity or a fragment).
 */
object ViewModelUtils {

    @JvmStatic
    fun <T : ViewModel> get(modelClass: Class<T>, owner: ViewModelStoreOwner): T =
        ViewModelProvider(owner)[modelClass]
}
