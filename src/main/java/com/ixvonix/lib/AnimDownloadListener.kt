package com.ixvonix.lib

import android.os.Bundle
import java.io.File
import java.io.IOException

/**
 * Unpacks a task's animation once its zip has downloaded and tells that it is ready; logs how
 * long the download took since [startTime].
 */
class AnimDownloadListener(val startTime: Long, val resource: PaintingTaskResource) : FileDownloader.Listener {
    override fun onCompleted(file: File) {
        try {
            resource.extractAnim()
        } catch (e: IOException) {
            onFailed(e)
            return
        }
        resource.notifyAnimReady()
        val seconds = (System.currentTimeMillis() - startTime) / 1000
        Analytics.logEvent(Bundle().apply { putLong("seconds", seconds) }, "TaskAnim_Download_success")
    }

    override fun onFailed(error: Throwable) {
        Analytics.logEvent(stringBundle("error", error.message), "TaskAnim_Download_fail")
    }
}
