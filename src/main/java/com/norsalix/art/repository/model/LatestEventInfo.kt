/*
 * Data that LatestEventInfo$$JsonObjectMapper reads and writes under the key named in each
 * JsonField.
 */
package com.norsalix.art.repository.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.norsalix.art.model.EventItem

/**
 * Because every field has a default, the class has the no-argument constructor that the mapper's
 * parse calls.
 */
@JsonObject
data class LatestEventInfo(
        @JsonField(name = ["timeused"])
        var timeused: String = "",
        @JsonField(name = ["event_list"])
        var eventList: List<EventItem>? = emptyList(),
        @JsonField(name = ["time"])
        var time: Long = 0L,
)
