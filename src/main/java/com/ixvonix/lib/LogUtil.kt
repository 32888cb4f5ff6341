package com.ixvonix.lib

/**
 * Another name some files use for the app's debug log (Logger2).
 */
object LogUtil {

    @JvmStatic
    fun d(tag: String, message: String) {
        Logger2.debug(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Logger2.debug(tag, message)
    }

    /** Logs the three parts joined, as a debug line. */
    @JvmStatic
    fun debug(first: String, second: String, third: String, tag: String) {
        Logger2.debug(tag, first + second + third)
    }
}
