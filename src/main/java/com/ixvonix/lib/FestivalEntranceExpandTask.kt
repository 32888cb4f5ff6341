package com.ixvonix.lib

import com.norsalix.art.view.FestivalEntranceView
import kotlinx.coroutines.CoroutineScope

/** Brings the festival entrance back into view (on the main thread). */
class FestivalEntranceExpandTask(val view: FestivalEntranceView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.expand()
    }
}
