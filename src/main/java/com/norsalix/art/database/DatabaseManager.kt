package com.norsalix.art.database

/**
 * Opens the app's database when the app starts, off the main thread, so that the first screen
 * that reads it does not wait.
 */
object DatabaseManager {

    @JvmStatic
    fun init() {
        Thread({ AppDatabase.getInstance() }, "DatabaseInit").start()
    }
}
