/*
 * Returns a new CardViewModel for whatever model class the ViewModelProvider asks for.
 */
package com.ixvonix.lib

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CardViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CardViewModel() as T
}
