package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** The special event whose pictures carry the special-event tag. */
object SpecialEventManager {
    /** Whether the special event is on (remote config "special_event_enable"). */
    @JvmStatic
    fun isActive(): Boolean = FirebaseRemoteConfigManager.getInstance().getBoolean("special_event_enable", false)
}
