/*
 * Converts LatestEventInfo to and from JSON through Jackson's streaming parser and generator for
 * LoganSquare. parse walks one object key by key and hands each value to parseField. serialize
 * writes the same three keys back, and both directions pass each event_list element to the shared
 * EventItem mapper.
 */
package com.norsalix.art.repository.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.ixvonix.lib.JsonWriteUtils
import com.norsalix.art.model.EventItem

// LoganSquare finds this mapper by its class name, so the name must stay "LatestEventInfo$$JsonObjectMapper".
public class `LatestEventInfo$$JsonObjectMapper` : JsonMapper<LatestEventInfo>() {
    companion object {
        /**
         * Looked up once with the companion and shared by every event element, whether parsed or
         * written.
         */
        private val COM_PIXEL_ART_MODEL_EVENTITEM__JSONOBJECTMAPPER: JsonMapper<EventItem> =
                LoganSquare.mapperFor(EventItem::class.java)
    }

    override fun parse(parser: JsonParser): LatestEventInfo? {
        val instance = LatestEventInfo()
        // A fresh parser has no current token yet, so it is advanced onto the first one.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            // Any non-object value, such as a JSON null or an array, is skipped whole and yields
            // null rather than an empty instance.
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips whatever parseField left unread, such as the nested value of an unknown key,
            // so the next iteration lands on a field name.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(obj: LatestEventInfo, fieldName: String?, jsonParser: JsonParser) {
        if ("event_list".equals(fieldName)) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<EventItem>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val instance = COM_PIXEL_ART_MODEL_EVENTITEM__JSONOBJECTMAPPER.parse(jsonParser)
                    collection.add(instance)
                }
                obj.eventList = collection
            } else {
                // Any non-array value, including JSON null, clears the list.
                obj.eventList = null
            }
        } else if ("time".equals(fieldName)) {
            obj.time = jsonParser.getValueAsLong()
        } else if ("timeused".equals(fieldName)) {
            obj.timeused = jsonParser.getValueAsString()
        }
    }

    override fun serialize(obj: LatestEventInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lstEventList = obj.eventList
        if (lstEventList != null) {
            val iterator = JsonWriteUtils.beginArrayField(jsonGenerator, "event_list", lstEventList)
            while (iterator.hasNext()) {
                val eventItem = iterator.next() as EventItem?
                if (eventItem != null) {
                    COM_PIXEL_ART_MODEL_EVENTITEM__JSONOBJECTMAPPER.serialize(eventItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeNumberField("time", obj.time)
        // Unlike time, which is always written, a null timeused or event_list is left out rather
        // than written as null.
        if (obj.timeused != null) {
            jsonGenerator.writeStringField("timeused", obj.timeused)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
