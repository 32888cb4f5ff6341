package com.norsalix.art.repository.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.GQ
import com.ixvonix.lib.ZP
import com.ixvonix.lib.iI0
import com.ixvonix.lib.tQ
import com.ixvonix.lib.w90
import com.norsalix.art.model.EventItem

class `ItemThemeEventInfo$$JsonObjectMapper` : JsonMapper<ItemThemeEventInfo>() {
    public override fun parse(jsonParser: tQ): ItemThemeEventInfo? {
        val instance = ItemThemeEventInfo()
        if ((jsonParser as w90).c == null) {
            jsonParser.y()
        }
        // A non-object value yields null, not a default instance.
        if (jsonParser.c != GQ.START_OBJECT) {
            jsonParser.N()
            return null
        }
        // Unknown keys fall through parseField and leave their defaults in place.
        while (jsonParser.y() != GQ.END_OBJECT) {
            val text = jsonParser.h()
            jsonParser.y()
            parseField(instance, text, jsonParser)
            jsonParser.N()
        }
        return instance
    }

    companion object {
        /**
         * Shared EventItem mapper, looked up once rather than for each element.
         */
        private val eventItemMapper: JsonMapper<EventItem> = LoganSquare.mapperFor(EventItem::class.java)
    }

    public override fun parseField(
        instance: ItemThemeEventInfo,
        fieldName: String?,
        jsonParser: tQ,
    ) {
        if ("banner_img" == fieldName) {
            instance.bannerImg = jsonParser.v()
        } else if ("brief" == fieldName) {
            instance.brief = jsonParser.v()
        } else if ("description" == fieldName) {
            instance.description = jsonParser.v()
        } else if ("event_list" == fieldName) {
            // If event_list is absent, the empty default stays. If it is present but not an array,
            // the field becomes null, so the two cases differ.
            if ((jsonParser as w90).c == GQ.START_ARRAY) {
                val eventList: ArrayList<EventItem> = ArrayList<EventItem>()
                while (jsonParser.y() != GQ.END_ARRAY) {
                    // Elements are added as returned, so a null result is stored as a list entry.
                    eventList.add(eventItemMapper.parse(jsonParser))
                }
                instance.eventList = eventList
            } else {
                instance.eventList = null
            }
        } else if ("iab_sku_id" == fieldName) {
            instance.iabSkuId = jsonParser.v()
        } else if ("id" == fieldName) {
            instance.id = jsonParser.v()
        } else if ("ori_layout" == fieldName) {
            instance.oriLayout = jsonParser.t()
        } else if ("theme_type" == fieldName) {
            // Only theme_type checks for VALUE_NULL. An explicit JSON null becomes Kotlin null
            // instead of being read as an Int.
            if ((jsonParser as w90).c !== GQ.VALUE_NULL) {
                instance.themeType = jsonParser.t()
            } else {
                instance.themeType = null
            }
        } else if ("title" == fieldName) {
            instance.title = jsonParser.v()
        }
    }

    public override fun serialize(instance: ItemThemeEventInfo, generator: ZP, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.N()
        }
        if (instance.bannerImg != null) {
            generator.V("banner_img", instance.bannerImg)
        }
        if (instance.brief != null) {
            generator.V("brief", instance.brief)
        }
        if (instance.description != null) {
            generator.V("description", instance.description)
        }
        val obj: List<EventItem>? = instance.eventList
        if (obj != null) {
            val iterator = iI0.r(generator, "event_list", obj)

            while (iterator.hasNext()) {
                // Each element is cast to EventItem?, and null entries are skipped so they never
                // reach the output.
                val eventItem = iterator.next() as EventItem?
                if (eventItem != null) {
                    eventItemMapper.serialize(eventItem, generator, true)
                }
            }
            generator.h()
        }
        if (instance.iabSkuId != null) {
            generator.V("iab_sku_id", instance.iabSkuId)
        }
        if (instance.id != null) {
            generator.V("id", instance.id)
        }
        // ori_layout is always written, even when it is 0. theme_type is written only when it is
        // non-null.
        generator.u(instance.oriLayout, "ori_layout")
        val num: Int? = instance.themeType
        if (num != null) {
            generator.u(num, "theme_type")
        }
        if (instance.title != null) {
            generator.V("title", instance.title)
        }
        if (writeStartAndEnd) {
            generator.k()
        }
    }
}
