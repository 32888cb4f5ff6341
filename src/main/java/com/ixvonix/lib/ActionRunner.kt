package com.ixvonix.lib

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Runs a screen's start-up actions off the main thread, in order, and tells the callback on the
 * main thread once all have run.
 */
object ActionRunner {
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun run(callback: FragmentActionCallback, actions: List<SwimEventAction>) {
        executor.execute {
            actions.forEach { it.run() }
            mainHandler.post { callback.onActionsDone() }
        }
    }
}
