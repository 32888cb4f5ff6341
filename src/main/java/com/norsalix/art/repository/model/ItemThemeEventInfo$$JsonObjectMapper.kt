/*
 * Reads ItemThemeEventInfo from JSON with Jackson's streaming parser and writes it back out, as
 * LoganSquare's mapper for that type. parse checks that the parser is on an object, then loops
 * over the keys, giving each value to parseField and skipping any nested value left unread.
 * parseField treats JSON null in three ways. Nullable strings become null, id and title keep their
 * old value, and theme_type is nulled only by an explicit null. serialize writes the keys
 * alphabetically and leaves out null properties, so a null read in is not written back.
 */
package com.norsalix.art.repository.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.JsonWriteUtils
import com.norsalix.art.model.EventItem

class `ItemThemeEventInfo$$JsonObjectMapper` : JsonMapper<ItemThemeEventInfo>() {
    public override fun parse(jsonParser: JsonParser): ItemThemeEventInfo? {
        val instance = ItemThemeEventInfo()
        // A fresh parser is moved onto its first token; one already positioned inside a larger
        // document is left where it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Non-object input, such as JSON null, is skipped and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val text = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, text, jsonParser)
            // Steps past an object or array value that parseField did not read, such as that of an
            // unknown key, so the next nextToken lands on a key.
            jsonParser.skipChildren()
        }
        return instance
    }

    companion object {
        private val eventItemMapper: JsonMapper<EventItem> = LoganSquare.mapperFor(EventItem::class.java)
    }

    public override fun parseField(
        instance: ItemThemeEventInfo,
        fieldName: String?,
        jsonParser: JsonParser,
    ) {
        if ("banner_img" == fieldName) {
            // For the nullable string fields, a JSON null stores null, and serialize then omits
            // the key.
            instance.bannerImg = jsonParser.getValueAsString(null)
        } else if ("brief" == fieldName) {
            instance.brief = jsonParser.getValueAsString(null)
        } else if ("description" == fieldName) {
            instance.description = jsonParser.getValueAsString(null)
        } else if ("event_list" == fieldName) {
            // Any value other than an array, JSON null included, sets eventList to null rather
            // than to the empty default.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val eventList: ArrayList<EventItem> = ArrayList<EventItem>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    eventList.add(eventItemMapper.parse(jsonParser))
                }
                instance.eventList = eventList
            } else {
                instance.eventList = null
            }
        } else if ("iab_sku_id" == fieldName) {
            instance.iabSkuId = jsonParser.getValueAsString(null)
        } else if ("id" == fieldName) {
            // id and title cannot hold null, so a JSON null keeps the value already there.
            instance.id = jsonParser.getValueAsString(null) ?: instance.id
        } else if ("ori_layout" == fieldName) {
            // Jackson's valueAsInt gives 0 for a value it cannot read as a number.
            instance.oriLayout = jsonParser.valueAsInt
        } else if ("theme_type" == fieldName) {
            // Only an explicit JSON null makes themeType null, and serialize then writes no
            // theme_type key. A missing key keeps the default 0. Other values go through
            // valueAsInt, so "2" reads as 2.
            if (jsonParser.currentToken !== JsonToken.VALUE_NULL) {
                instance.themeType = jsonParser.valueAsInt
            } else {
                instance.themeType = null
            }
        } else if ("title" == fieldName) {
            instance.title = jsonParser.getValueAsString(null) ?: instance.title
        }
    }

    public override fun serialize(instance: ItemThemeEventInfo, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Defaults are empty strings, not null, so a field that was absent from the input is still
        // written, as "".
        if (instance.bannerImg != null) {
            generator.writeStringField("banner_img", instance.bannerImg)
        }
        if (instance.brief != null) {
            generator.writeStringField("brief", instance.brief)
        }
        if (instance.description != null) {
            generator.writeStringField("description", instance.description)
        }
        val obj: List<EventItem>? = instance.eventList
        if (obj != null) {
            // Walks the iterator that JsonWriteUtils.beginArrayField returns for the list, writes
            // each non-null element as a complete object, and then closes the array.
            val iterator = JsonWriteUtils.beginArrayField(generator, "event_list", obj)

            while (iterator.hasNext()) {
                val eventItem = iterator.next() as EventItem?
                if (eventItem != null) {
                    eventItemMapper.serialize(eventItem, generator, true)
                }
            }
            generator.writeEndArray()
        }
        if (instance.iabSkuId != null) {
            generator.writeStringField("iab_sku_id", instance.iabSkuId)
        }
        if (instance.id != null) {
            generator.writeStringField("id", instance.id)
        }
        // ori_layout is always written, 0 included.
        generator.writeNumberField("ori_layout", instance.oriLayout)
        val num: Int? = instance.themeType
        if (num != null) {
            generator.writeNumberField("theme_type", num)
        }
        if (instance.title != null) {
            generator.writeStringField("title", instance.title)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
