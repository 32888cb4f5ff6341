package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the BadgeViewModel of one My Works page (the finished works unless given). */
class BadgeViewModelFactory @JvmOverloads constructor(
    private val application: Application,
    private val pageNumber: Int = BadgeViewModel.FINISHED_PAGE,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BadgeViewModel(application, pageNumber) as T
}
