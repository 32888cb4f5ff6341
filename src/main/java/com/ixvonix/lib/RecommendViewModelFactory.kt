/*
 * Builds a RecommendViewModel from the key, source and force flag given here.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RecommendViewModelFactory(
    val application: Application,
    val key: String,
    val from: String,
    val force: Boolean,
) : ViewModelProvider.Factory {
    /**
     * Whatever modelClass asks for, a RecommendViewModel is returned, so the cast only holds when
     * that class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RecommendViewModel(application, key, from, force) as T
}
