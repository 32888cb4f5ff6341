/*
 * Reads and writes EventItem as JSON for LoganSquare, through Jackson's streaming parser and
 * generator. parse walks one object, hands each field name with its value token to parseField,
 * which sets the matching property, and ignores names it does not know. serialize always writes id
 * and type and leaves out each nullable field that is null, so parsing its output leaves those
 * fields at EventItem's defaults.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventItem$$JsonObjectMapper` : JsonMapper<EventItem>() {
    override fun parse(jsonParser: JsonParser): EventItem? {
        val instance = EventItem()
        // A parser fresh from the stream has no current token yet, so it is moved onto the first
        // one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value but an object, such as an array or a number, is skipped whole and gives null,
        // not an empty item.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips an object or array value that parseField left unread, such as an unknown
            // field's, so the loop's next token is a field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: EventItem, fieldName: String?, jsonParser: JsonParser) {
        // A JSON null leaves startAt and endAt null rather than reading as 0, while id falls back
        // to "" and the other strings to null.
        val isNull = jsonParser.currentToken == JsonToken.VALUE_NULL
        when (fieldName) {
            "id" -> instance.id = jsonParser.getValueAsString("")
            "name" -> instance.name = jsonParser.getValueAsString(null)
            "banner" -> instance.banner = jsonParser.getValueAsString(null)
            "type" -> instance.type = jsonParser.valueAsInt
            "event" -> instance.eventKey = jsonParser.getValueAsString(null)
            "start_at" -> instance.startAt = if (isNull) null else jsonParser.valueAsLong
            "end_at" -> instance.endAt = if (isNull) null else jsonParser.valueAsLong
        }
    }

    /**
     * With writeStartAndEnd false only the fields are written, for a caller that opens and closes
     * the object itself.
     */
    override fun serialize(instance: EventItem, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeStringField("id", instance.id)
        instance.name?.let { generator.writeStringField("name", it) }
        instance.banner?.let { generator.writeStringField("banner", it) }
        generator.writeNumberField("type", instance.type)
        instance.eventKey?.let { generator.writeStringField("event", it) }
        instance.startAt?.let { generator.writeNumberField("start_at", it) }
        instance.endAt?.let { generator.writeNumberField("end_at", it) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
