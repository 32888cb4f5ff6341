package com.norsalix.art.activity.fragment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/** Shows the card event's entry in the library while the event is on. */
class CardStateCollector(val fragment: PaintingTaskListContainerFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.cardNavView?.visibility = if (value) View.VISIBLE else View.GONE
    }
}
