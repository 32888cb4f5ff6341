package com.ixvonix.lib

import android.os.Bundle

/**
 * Logs each opened local push, with its type and the strategy that chose it.
 */
class PushClickHandler : PushTracker.ClickHandler {

    override fun onPushClick(pushInfo: String) {
        val parts = pushInfo.split(" ", limit = 2)
        val params = Bundle()
        params.putString("type", parts[0])
        if (parts.size > 1) {
            params.putString("strategy", parts[1])
        }
        Analytics.logEvent(params, "LocalPush_onClick")
    }
}
