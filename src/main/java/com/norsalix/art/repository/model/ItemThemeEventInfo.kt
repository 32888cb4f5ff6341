/*
 * Holds one theme event entry bound to snake_case JSON keys: id, title, brief and description
 * text, layout and theme type numbers, a banner image, iabSkuId and an EventItem list.
 */
package com.norsalix.art.repository.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.norsalix.art.model.EventItem

/**
 * themeType defaults to 0, while an explicit JSON null sets it to null.
 */
@JsonObject
data class ItemThemeEventInfo(
    @JsonField(name = ["id"])
    var id: String = "",
    @JsonField(name = ["title"])
    var title: String = "",
    @JsonField(name = ["brief"])
    var brief: String? = "",
    @JsonField(name = ["description"])
    var description: String? = "",
    @JsonField(name = ["ori_layout"])
    var oriLayout: Int = 0,
    @JsonField(name = ["banner_img"])
    var bannerImg: String? = "",
    @JsonField(name = ["theme_type"])
    var themeType: Int? = 0,
    @JsonField(name = ["iab_sku_id"])
    var iabSkuId: String? = "",
    @JsonField(name = ["event_list"])
    var eventList: List<EventItem>? = emptyList()
)
