/*
 * Hands a tapped recommended event to the fragment's showEventWithAd with the source "event", then
 * logs the tap with the event's id and the source "recommend".
 */
package com.ixvonix.lib

import androidx.core.os.bundleOf
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.model.EventItem

/**
 * Opens an event tapped in the recommend pager.
 */
class RecommendEventClickHandler(private val fragment: EventFragment) : (EventItem) -> Unit {
    override fun invoke(item: EventItem) {
        fragment.showEventWithAd(item, "event")
        Analytics.logEvent(bundleOf("eventKey" to item.id, "from" to "recommend"), "EventPage_Event_onClick")
    }
}
