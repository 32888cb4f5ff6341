package com.ixvonix.lib

import android.util.Log
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/**
 * The app's log, one function a level, plus two small helpers the same callers use: a fresh
 * job for a coroutine scope and integer interpolation.
 */
object Logger2 {

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.v(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    /** A job for a new scope whose children fail independently. */
    @JvmStatic
    fun newJob(): CompletableJob = SupervisorJob()

    /** The int between [start] and [end] at [fraction] (0 gives start, 1 gives end). */
    @JvmStatic
    fun lerp(fraction: Float, start: Int, end: Int): Int = start + (fraction * (end - start)).toInt()
}
