package com.ixvonix.lib

/** Keys of the daily task lists a banner can point at. */
object DailyTaskKeys {
    /** The banner target of today's daily picture in the legacy daily layout. */
    const val LEGACY_TODAY = "daily_legacy_today"
}
