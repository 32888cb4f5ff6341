package com.ixvonix.lib

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only when the previous one through this wrapper was at least
 * [minIntervalMs] earlier, so a double tap does not open a screen twice.
 */
class ClickListenerWrapper(val listener: View.OnClickListener, val minIntervalMs: Int) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < minIntervalMs) {
            return
        }
        lastClickTime = now
        listener.onClick(v)
    }
}
