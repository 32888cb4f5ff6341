package com.norsalix.art.viewmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * How many tasks were finished on one day (date, in the daily view model's date format), kept
 * as JSON under "prefCurrentDayFinishTaskCount".
 */
@JsonObject
class CurrentDailyTask(
    @JsonField(name = ["count"])
    var count: Long = 0L,
    @JsonField(name = ["date"])
    var date: String? = null,
)
