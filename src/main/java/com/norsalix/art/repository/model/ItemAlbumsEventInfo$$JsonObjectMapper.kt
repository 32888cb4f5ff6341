/*
 * Reads ItemAlbumsEventInfo from JSON with Jackson's streaming parser and writes it back out, as
 * LoganSquare's mapper for that type. parse checks that the parser is on an object, then for each
 * key moves onto the value and passes both to parseField, which sets the matching property. parse
 * then skips whatever nested value was not consumed. Elements of event_list go through one
 * EventItem mapper held by the companion object. serialize writes the keys in alphabetical order,
 * and writeStartAndEnd decides whether it adds the enclosing braces.
 */
package com.norsalix.art.repository.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.norsalix.art.model.EventItem

class `ItemAlbumsEventInfo$$JsonObjectMapper` : JsonMapper<ItemAlbumsEventInfo>() {
    public override fun parse(jsonParser: JsonParser): ItemAlbumsEventInfo? {
        val instance = ItemAlbumsEventInfo()
        // A fresh parser has no current token yet, so it is moved onto the first one; a parser
        // already positioned inside a larger document is left where it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // gives null instead of a default instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val text = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, text, jsonParser)
            // If parseField left an object or array unread, for example the nested value of an
            // unknown key, this steps past it so the next nextToken lands on a key. On scalars,
            // and on an event_list already read to END_ARRAY, it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    companion object {
        private val eventItemMapper: JsonMapper<EventItem> = LoganSquare.mapperFor(EventItem::class.java)
    }

    public override fun parseField(instance: ItemAlbumsEventInfo, fieldName: String?, jsonParser: JsonParser) {
        if ("end_at" == fieldName) {
            // Jackson's valueAsLong returns 0 when the value cannot be read as a number, such as a
            // JSON null.
            instance.endAt = jsonParser.valueAsLong
        }
        else if ("event_list" == fieldName) {
            // A non-array value such as null clears the list. Otherwise each element token is
            // handed to the shared mapper, and the loop stops at END_ARRAY.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val eventList: ArrayList<EventItem> = ArrayList<EventItem>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    eventList.add(eventItemMapper.parse(jsonParser))
                }
                instance.eventList = eventList
            } else {
                instance.eventList = null
            }
        }
        else if ("priority" == fieldName) {
            instance.priority = jsonParser.valueAsInt
        } else if ("serialize_img" == fieldName) {
            // A JSON null gives null here, so the property keeps its current value (an empty
            // string by default) instead of being cleared.
            jsonParser.getValueAsString(null)?.let { instance.serializeImg = it }
        } else if ("start_at" == fieldName) {
            instance.startAt = jsonParser.valueAsLong
        } else if ("title" == fieldName) {
            jsonParser.getValueAsString(null)?.let { instance.title = it }
        }
    }

    public override fun serialize(instance: ItemAlbumsEventInfo, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // end_at, priority and start_at are always written, even when they are 0.
        generator.writeNumberField("end_at", instance.endAt)
        val eventList: List<EventItem>? = instance.eventList
        if (eventList != null) {
            val lname: String = "event_list"
            val lfieldName: String = lname
            generator.writeFieldName(lfieldName)
            generator.writeStartArray()
            for (item in eventList) {
                // Null elements are left out, so the written array can be shorter than the list.
                if (item != null) {
                    eventItemMapper.serialize(item, generator, true)
                }
            }
            generator.writeEndArray()
        }
        generator.writeNumberField("priority", instance.priority)
        if (instance.serializeImg != null) {
            generator.writeStringField("serialize_img", instance.serializeImg)
        }
        generator.writeNumberField("start_at", instance.startAt)
        if (instance.title != null) {
            generator.writeStringField("title", instance.title)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
