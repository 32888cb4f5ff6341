package com.ixvonix.lib

/**
 * Reads the days (yyyy-MM-dd) whose daily picture the user has unlocked, so the daily banner
 * shows its lock only on the other days.
 */
object MarkedDatesInitializer : () -> ArrayList<String> {
    const val PREF_KEY = "prefDailyUnlockedDates"

    override fun invoke(): ArrayList<String> {
        val dates = PrefsUtil.getStringSet(PREF_KEY) ?: emptySet()
        return ArrayList(dates)
    }
}
