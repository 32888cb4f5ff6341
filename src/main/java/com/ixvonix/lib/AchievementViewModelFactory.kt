/*
 * Builds an AchievementViewModel from the given Application for any requested class. The unchecked
 * cast relies on callers only asking for AchievementViewModel.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AchievementViewModelFactory(val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AchievementViewModel(application) as T
}
