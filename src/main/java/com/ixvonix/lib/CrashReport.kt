package com.ixvonix.lib

import java.io.File

/** A crash report queued for upload: its session and the file it was written to. */
interface CrashReport {
    fun sessionId(): String

    fun reportFile(): File
}
