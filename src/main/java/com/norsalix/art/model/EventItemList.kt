package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/**
 * The running events from the server: the card events and the theme (puzzle) events.
 */
data class EventItemList(
    @SerializedName("card_event_list")
    val cardEventList: List<EventItem> = emptyList(),
    @SerializedName("theme_event_list")
    val themeEventList: List<EventItem> = emptyList(),
) {
    /** Every event, card events first. */
    val allEventList: List<EventItem>
        get() = cardEventList + themeEventList
}
