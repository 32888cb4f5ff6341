package com.ixvonix.lib

import android.app.Application
import android.content.Context

/**
 * Counts the unlock attempts made on each task: how often the user went for the ad or dialog
 * that unlocks it. Kept in memory and in the "unlock_record" preferences.
 */
class UnlockRecordStore {
    companion object {
        @JvmField
        val cache = LinkedHashMap<String, Int>()

        fun recordUnlock(application: Application, taskId: String) {
            val prefs = application.getSharedPreferences("unlock_record", Context.MODE_PRIVATE)
            synchronized(cache) {
                val count = (cache[taskId] ?: prefs.getInt(taskId, 0)) + 1
                cache[taskId] = count
                prefs.edit().putInt(taskId, count).apply()
            }
        }
    }
}
