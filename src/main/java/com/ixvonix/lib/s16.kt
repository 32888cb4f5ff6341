package com.ixvonix.lib

import android.app.Activity
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Posted to the UI thread after a save to the gallery: kind 11 tells the user it is done, kind 1
 * that it failed.
 */
class s16(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        val message = if (kind == 1) R.string.toast_message_download_fail else R.string.toast_message_download_complete
        ToastHelper.makeText(activity, message, 0).show()
    }
}
