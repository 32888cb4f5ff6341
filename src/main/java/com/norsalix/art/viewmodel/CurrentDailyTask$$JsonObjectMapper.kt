/*
 * Maps CurrentDailyTask to and from a JSON object through Jackson's streaming parser and
 * generator; parse passes each field to parseField, and serialize writes the fields back.
 */
package com.norsalix.art.viewmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CurrentDailyTask$$JsonObjectMapper` : JsonMapper<CurrentDailyTask>() {
    override fun parse(jsonParser: JsonParser): CurrentDailyTask? {
        val instance = CurrentDailyTask()
        // A fresh parser has no current token, so it is advanced once to reach the opening brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            // Input that is not an object is skipped whole and yields null.
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the nested arrays or objects of unknown fields, so the loop resumes at the
            // next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: CurrentDailyTask, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "count" -> instance.count = jsonParser.valueAsLong
            "date" -> instance.date = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(instance: CurrentDailyTask, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("count", instance.count)
        // A null date is left out rather than written as JSON null, while count is always written.
        instance.date?.let { generator.writeStringField("date", it) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
