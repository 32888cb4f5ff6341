package com.ixvonix.lib

import android.view.Window
import android.view.WindowManager

/**
 * Window settings shared by the app's dialogs.
 */
object WindowHelper {
    /**
     * Stops the window from dimming what lies behind it, so a dialog drawing its own backdrop
     * shows the screen under it unchanged.
     */
    @JvmStatic
    fun disableDim(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(0f)
    }
}
