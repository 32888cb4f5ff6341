package com.ixvonix.lib

/**
 * What this build of the app includes and how it starts out, fixed when it is built.
 */
object BuildFlags {
    /** Ads are shown. */
    @JvmField val ad_enable = true

    /** Shows each ad's unit id in a toast; for testing ads only. */
    @JvmField val showAdIdToast = false

    @JvmField val enableEvent = true

    @JvmField val enableBadgeQuest = true

    @JvmField val enableDaily = true

    @JvmField val enableNewsModule = false

    /** Skins for the painting screen; a skin chosen in an earlier version is dropped without it. */
    @JvmField val enableSkin = false

    /** The starting value of the animated thumbnails setting. */
    @JvmField val paintAnimEffect = true

    /** The starting value of the vibrate-on-finish setting. */
    @JvmField val vibrateDefaultValue = true

    /** The finished screen lists tasks to paint next (from the second day after install). */
    @JvmField val showRecommendListInFinishActivity = true
}
