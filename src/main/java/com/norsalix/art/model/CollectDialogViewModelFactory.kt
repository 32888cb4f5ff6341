/*
 * Gives a ViewModelProvider a CollectDialogViewModel built with the stored Application.
 */
package com.norsalix.art.model

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the CollectDialogViewModel of a screen. */
class CollectDialogViewModelFactory(val application: Application) : ViewModelProvider.Factory {
    /**
     * Builds a CollectDialogViewModel whatever modelClass asks for, so the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CollectDialogViewModel(application) as T
}
