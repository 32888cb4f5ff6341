package com.ixvonix.lib

import android.content.Context
import java.io.File

object TaskPaths {
    /**
     * The folder that holds one sub-folder per task (its content.zip, previews and executed
     * images): on external storage when the app keeps its tasks there, else in the app's files.
     */
    @JvmStatic
    fun getRootPath(context: Context): String {
        val base = if (FeatureFlags.usesExternalStorage()) {
            context.getExternalFilesDir(null) ?: context.filesDir
        } else {
            context.filesDir
        }
        return File(base, "tasks").absolutePath
    }
}
