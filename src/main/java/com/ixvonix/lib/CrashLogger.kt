package com.ixvonix.lib

import android.util.Log

/** The log of the crash reporting, under the tag "FirebaseCrashlytics". */
class CrashLogger private constructor(private val tag: String) {
    fun info(message: String) {
        Log.i(tag, message)
    }

    fun warn(message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }

    companion object {
        @JvmField
        val instance = CrashLogger("FirebaseCrashlytics")
    }
}
