package com.ixvonix.lib

import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventItemList

/**
 * Adds the loaded card events to the recommend pager's shared list.
 */
class RecommendCardEventsObserver(
    private val recommendItems: ArrayList<EventItem>,
    private val fragment: EventFragment,
) : (Resource<*>?) -> Unit {
    override fun invoke(resource: Resource<*>?) {
        if (resource?.status != LoadState.SUCCESS) return
        val list = (resource.data as EventItemList?)?.cardEventList ?: return
        addRecommendItems(fragment, recommendItems, list, true)
    }

    companion object {
        /**
         * Adds the events not in the list yet and hands the whole list to the pager.
         */
        fun addRecommendItems(fragment: EventFragment, recommendItems: ArrayList<EventItem>, list: List<EventItem>, isCard: Boolean) {
            val adapter = fragment.recommendAdapter ?: return
            list.filter { item -> recommendItems.none { it.id == item.id } }.forEach { recommendItems.add(it) }
            adapter.setData(recommendItems)
            EventFragment.onRecommendEventsLoaded(fragment, list, isCard)
        }
    }
}
