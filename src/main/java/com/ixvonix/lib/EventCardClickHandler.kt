package com.ixvonix.lib

import android.view.View
import androidx.core.os.bundleOf
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.model.EventItem

/**
 * Click on the first card or theme event shown at the top of the event page.
 */
class EventCardClickHandler(
    private val fragment: EventFragment,
    private val item: EventItem,
    private val isCard: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showEventWithAd(item, "event")
        Analytics.logEvent(
            bundleOf("eventKey" to item.id, "type" to if (isCard) "card" else "puzzle", "from" to "first"),
            "EventPage_Event_onClick"
        )
    }
}
