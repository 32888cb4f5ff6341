package com.ixvonix.lib

import android.content.Context

/**
 * Reads the days (yyyy-MM-dd) whose daily picture the user has unlocked, so the daily banner
 * shows its lock only on the other days.
 */
object MarkedDatesInitializer : () -> ArrayList<String> {
    const val PREF_KEY = "prefDailyUnlockedDates"

    override fun invoke(): ArrayList<String> {
        val prefs = AppContextHolder.contextRef?.get()?.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        return ArrayList(prefs?.getStringSet(PREF_KEY, null) ?: emptySet<String>())
    }
}
