package com.norsalix.art.widget

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The task a "new picture" home-screen widget shows, kept per widget id in the
 * "prefWidgetTaskData" preference as a JSON list.
 */
@JsonObject
class WidgetDataInfo(
    @JsonField(name = ["widget_id"]) var widgetId: Int = 0,
    @JsonField(name = ["task"]) var task: PaintingTaskBrief? = null
)
