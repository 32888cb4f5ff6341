package com.ixvonix.lib

/** Whether an event screen was opened from the library, so it is not opened again on return. */
class EventLaunchState {
    @JvmField
    var launched: Boolean = false
}
