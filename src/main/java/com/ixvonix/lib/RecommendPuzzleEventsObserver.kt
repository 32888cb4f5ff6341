/*
 * Works like the card observer but takes themeEventList and passes isCard false. Both observers
 * fill one shared list, which skips ids it already holds.
 */
package com.ixvonix.lib

import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventItemList

/**
 * Adds the loaded puzzle (theme) events to the recommend pager's shared list.
 */
class RecommendPuzzleEventsObserver(
    private val recommendItems: ArrayList<EventItem>,
    private val fragment: EventFragment,
) : (Resource<*>?) -> Unit {
    override fun invoke(resource: Resource<*>?) {
        if (resource?.status != LoadState.SUCCESS) return
        val list = (resource.data as EventItemList?)?.themeEventList ?: return
        RecommendCardEventsObserver.addRecommendItems(fragment, recommendItems, list, false)
    }
}
