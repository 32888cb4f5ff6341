package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One event as the server lists it: its id, name and banner, its type (see EventType), the
 * screen of its own it may have (see Event), and when it runs, in seconds.
 */
@JsonObject
data class EventItem(
    @SerializedName("id")
    @JsonField(name = ["id"])
    var id: String = "",
    @SerializedName("name")
    @JsonField(name = ["name"])
    var name: String? = null,
    @SerializedName("banner")
    @JsonField(name = ["banner"])
    var banner: String? = null,
    @SerializedName("type")
    @JsonField(name = ["type"])
    var type: Int = 0,
    @SerializedName("event")
    @JsonField(name = ["event"])
    var eventKey: String? = null,
    @SerializedName("start_at")
    @JsonField(name = ["start_at"])
    var startAt: Long? = null,
    @SerializedName("end_at")
    @JsonField(name = ["end_at"])
    var endAt: Long? = null,
) {
    companion object {
        /** Set in the developer screen: the card event to show whatever the server says. */
        var debuggingCardEventKey: String = ""

        /** Set in the developer screen: show every puzzle event, finished or not. */
        var debuggingAllPuzzleEvent: Boolean = false

        private fun formatDate(seconds: Long?): String =
            if (seconds == null) "" else SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date(seconds * 1000))
    }

    /** The screen of its own the event has, null if it opens by its type. */
    val event: Event?
        get() = Event.values().firstOrNull { it.name.equals(eventKey, ignoreCase = true) }

    /** The start day as yyyy/MM/dd, "" if unknown. */
    val startDate: String
        get() = formatDate(startAt)

    /** The end day as yyyy/MM/dd, "" if unknown. */
    val endDate: String
        get() = formatDate(endAt)
}
