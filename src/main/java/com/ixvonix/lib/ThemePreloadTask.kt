package com.ixvonix.lib

import android.os.MessageQueue
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Builds the intents of a theme shown by the bottom-left player while the main thread is idle.
 * It stays registered until the library can build them (its modules have loaded).
 */
class ThemePreloadTask(
    val fragment: PaintingTaskListContainerFragment,
    val id: String,
    val moduleKey: String,
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        if (!fragment.isAdded) return false
        return fragment.preloadThemeIntents(id, moduleKey)
    }
}
