package com.ixvonix.lib

import android.app.Activity
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Posted to the UI thread after a save to the gallery: kind 11 tells the user it is done.
 */
class s16(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        ToastHelper.makeText(activity, R.string.toast_message_download_complete, 0).show()
    }
}
