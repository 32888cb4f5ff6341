package com.ixvonix.lib

import android.view.View
import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventItemList

/**
 * Shows the event page's lists as they load: the loading view while loading, and on success the
 * first card event and first theme event as large cards with the rest in the two rows below.
 * Nothing is rebound when the ids are the same as last time. Once the lists are bound, a pending
 * "open this event" argument is handled.
 */
class EventListObserver(private val fragment: EventFragment, private val kind: Int) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        val resource = value ?: return
        when (resource.status) {
            LoadState.LOADING -> fragment.loadingView.visibility = View.VISIBLE
            LoadState.ERROR -> fragment.hideLoading()
            LoadState.SUCCESS -> {
                fragment.hideLoading()
                val lists = resource.data as EventItemList? ?: return
                val all: List<EventItem> = lists.allEventList
                if (fragment.isEventListChanged(all)) {
                    fragment.lastEventItems.clear()
                    fragment.lastEventItems.addAll(all)
                    bind(lists.cardEventList, true)
                    bind(lists.themeEventList, false)
                }
                fragment.handleArguments()
            }
            else -> {}
        }
    }

    private fun bind(list: List<EventItem>?, isCard: Boolean) {
        val container = if (isCard) fragment.cardEventContainer else fragment.clThemeEventContainer
        val first = list?.firstOrNull()
        if (first == null) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        fragment.bindEventCard(first, isCard)
        val rest = list.drop(1)
        if (isCard) fragment.cardAdapter.setData(rest) else fragment.themeAdapter.setData(rest)
    }
}
