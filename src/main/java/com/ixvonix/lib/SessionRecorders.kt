package com.ixvonix.lib

import android.os.Bundle
import android.os.SystemClock

/** Makes the recorders of how long the user spends in the library. */
object SessionRecorders {
    @JvmStatic
    fun create(): SessionRecorder = SessionRecorder()
}

/**
 * Adds up the time the library is active (between resume and pause); [stop] logs the total in
 * seconds as "Gallery_Session_duration".
 */
class SessionRecorder {
    private var activeSince = 0L
    private var totalMs = 0L

    var isActive: Boolean = false
        set(value) {
            if (value == field) return
            val now = SystemClock.elapsedRealtime()
            if (value) activeSince = now else totalMs += now - activeSince
            field = value
        }

    fun stop() {
        isActive = false
        if (totalMs > 0) {
            Analytics.logEvent(Bundle().apply { putLong("seconds", totalMs / 1000) }, "Gallery_Session_duration")
        }
        totalMs = 0
    }
}
