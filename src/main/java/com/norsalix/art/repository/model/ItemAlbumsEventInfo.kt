/*
 * Holds one album event entry, bound to snake_case JSON keys: a title, a priority, an image
 * string, start and end values as longs, and an optional list of EventItem entries.
 */
package com.norsalix.art.repository.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.norsalix.art.model.EventItem

@JsonObject
data class ItemAlbumsEventInfo(
    @JsonField(name = ["title"])
    var title: String = "",
    @JsonField(name = ["priority"])
    var priority: Int = 0,
    @JsonField(name = ["serialize_img"])
    var serializeImg: String = "",
    @JsonField(name = ["start_at"])
    var startAt: Long = 0L,
    @JsonField(name = ["end_at"])
    var endAt: Long = 0L,
    @JsonField(name = ["event_list"])
    var eventList: ArrayList<EventItem>? = null
)
