/*
 * The count is read from prefs once at construction. After that, a preference listener posts each
 * new value of that key. The listener is registered in init and unregistered in onCleared, so it
 * lives exactly as long as the view model.
 */
package com.ixvonix.lib

import android.content.Context
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Diamonds rewarded to the user but not yet announced in the library ("prefPendingRewardDiamonds");
 * the value follows the stored count.
 */
class RewardStateViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs: SharedPreferences = application.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
    private val count = MutableLiveData(prefs.getInt(PREF_PENDING, 0))
    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly; postValue lets
     * the change come from any thread.
     */
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { p, key ->
        if (key == PREF_PENDING) count.postValue(p.getInt(PREF_PENDING, 0))
    }

    val state: LiveData<Int> = count

    init {
        prefs.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    override fun onCleared() {
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener)
    }

    private companion object {
        const val PREF_PENDING = "prefPendingRewardDiamonds"
    }
}
