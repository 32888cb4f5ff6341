package com.ixvonix.lib

/**
 * Hears which push the user opened the app from. The launch screen reports the push it was
 * started for; [clickHandler] decides what is done with it.
 */
class PushTracker {

    /** Told of each opened push. */
    fun interface ClickHandler {
        /** [pushInfo] is the push type and the strategy's name, joined by one space. */
        fun onPushClick(pushInfo: String)
    }

    var clickHandler: ClickHandler? = null

    fun onPushClick(pushInfo: String) {
        clickHandler?.onPushClick(pushInfo)
    }

    companion object {
        @JvmField
        val instance = PushTracker()
    }
}
