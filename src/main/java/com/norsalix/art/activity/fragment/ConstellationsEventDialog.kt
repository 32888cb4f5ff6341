/*
 * An event dialog whose view and contents come from BaseEventDialog's inflateEventInfo and
 * showEventInfo.
 */
package com.norsalix.art.activity.fragment

import com.norsalix.art.model.EventItem

/**
 * Dialog of the 2023 constellations event.
 */
class ConstellationsEventDialog : BaseEventDialog() {
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View =
        inflateEventInfo(inflater, container)

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showEventInfo(view)
    }

    companion object {
        @JvmStatic
        fun newInstance(item: EventItem, from: String): ConstellationsEventDialog = ConstellationsEventDialog().apply {
            // Not cancelable, so back presses and outside taps do not close it; item and from go
            // into the arguments through eventArguments.
            isCancelable = false
            arguments = eventArguments(item, from)
        }
    }
}
