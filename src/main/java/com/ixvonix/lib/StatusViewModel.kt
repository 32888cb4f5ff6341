/*
 * Exposes the stored shell count as live data: the init block emits the current count, and a
 * preference listener emits a new Status whenever the count key changes, including writes made by
 * addShells anywhere in the app.
 */
package com.ixvonix.lib

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The player's swim event status: the shells collected so far, kept in misc_prefs under
 * "prefSwimShellCount" and re-emitted whenever they change.
 */
class StatusViewModel(application: Application) : AndroidViewModel(application) {

    data class Status(val shellCount: Int)

    val statusLiveData = MutableLiveData<Status>()

    private val prefs: SharedPreferences = prefs(application)

    /**
     * Kept in a field because SharedPreferences holds its change listeners only weakly, so an
     * unreferenced lambda could be collected and stop firing.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if (key == KEY_SHELL_COUNT) {
            statusLiveData.value = Status(sharedPreferences.getInt(KEY_SHELL_COUNT, 0))
        }
    }

    init {
        statusLiveData.value = Status(prefs.getInt(KEY_SHELL_COUNT, 0))
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Unregistering stops a cleared model from still emitting.
     */
    override fun onCleared() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    companion object {
        const val KEY_SHELL_COUNT = "prefSwimShellCount"

        private fun prefs(context: Context): SharedPreferences =
            context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

        /** Adds shells to the stored count. */
        @JvmStatic
        fun addShells(context: Context, count: Int) {
            val prefs = prefs(context)
            // Read, then written: a stored 250 plus 100 gives 350, which fires the listener above.
            prefs.edit().putInt(KEY_SHELL_COUNT, prefs.getInt(KEY_SHELL_COUNT, 0) + count).apply()
        }
    }
}
