package com.ixvonix.lib

/**
 * Start-up action of the swim event dialog: records when the player last opened the event
 * ("prefSwimEventLastOpenAt", seconds).
 */
class SwimEventAction {
    fun run() {
        PrefsUtil.getPrefs().edit().putLong("prefSwimEventLastOpenAt", System.currentTimeMillis() / 1000).apply()
    }
}
