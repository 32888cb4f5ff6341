package com.norsalix.art.activity.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Plays the collect hint of a library list once it has settled at the top, and records it as
 * shown.
 */
class CollectHintAnimationTask(val fragment: PaintingTaskListFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(SETTLE_MS)
        withContext(Dispatchers.Main) {
            if (fragment.isAdded) {
                fragment.showCollectHint()
            }
        }
    }

    private companion object {
        const val SETTLE_MS = 500L
    }
}
