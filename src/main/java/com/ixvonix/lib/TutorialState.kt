package com.ixvonix.lib

import android.content.Context

/**
 * Which tutorial steps the user has seen. Clearing it shows every step again.
 */
object TutorialState {

    private const val PREFS_NAME = "tutorial_state"

    /** Forgets the steps seen, from the store of the given type ("type_shared_preference"). */
    @JvmStatic
    fun clear(context: Context, storeType: String) {
        if (storeType == "type_shared_preference") {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply()
        }
    }
}
