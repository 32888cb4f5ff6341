package com.ixvonix.lib

import android.content.Context
import java.io.File

/**
 * Readies the app's stored data when the app starts: the folder that holds the tasks.
 */
class AppDataManager private constructor(private val context: Context) {

    fun init() {
        File(TaskPaths.getRootPath(context)).mkdirs()
    }

    companion object {
        @Volatile
        private var instance: AppDataManager? = null

        @JvmStatic
        fun getInstance(context: Context): AppDataManager =
            instance ?: synchronized(this) {
                instance ?: AppDataManager(context.applicationContext).also { instance = it }
            }
    }
}
