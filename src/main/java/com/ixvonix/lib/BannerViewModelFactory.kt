package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the BannerViewModel2 of one list of the server. */
class BannerViewModelFactory(private val application: Application, private val key: String) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BannerViewModel2(application, key) as T
}
