package com.ixvonix.lib

import com.norsalix.art.view.FestivalEntranceView
import kotlinx.coroutines.CoroutineScope

/** Slides the festival entrance aside (on the main thread). */
class FestivalEntranceCollapseTask(val view: FestivalEntranceView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.collapse()
    }
}
