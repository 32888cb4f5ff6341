/*
 * Reads and writes a WidgetDataInfo as a JSON object keyed "widget_id" and "task", handing the
 * nested task to the mapper LoganSquare holds for PaintingTaskBrief. parse steps through the
 * object's fields and passes each value to parseField, and serialize writes the same keys.
 */
package com.norsalix.art.widget;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalix.art.model.PaintingTaskBrief;

import java.io.IOException;

/**
 * Maps "widget_id" and "task"; the task goes through PaintingTaskBrief's own mapper.
 */
public final class WidgetDataInfo$$JsonObjectMapper extends JsonMapper<WidgetDataInfo> {
    @Override
    public WidgetDataInfo parse(JsonParser jp) throws IOException {
        WidgetDataInfo instance = new WidgetDataInfo();
        // A fresh parser has no current token yet, so it is moved onto the first one.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // Any non-object value, a JSON null included, gives null instead of an instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            // Skips an array or object value left unread, as under an unknown key.
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WidgetDataInfo instance, String fieldName, JsonParser jp) throws IOException {
        if ("widget_id".equals(fieldName)) {
            instance.setWidgetId(jp.getValueAsInt());
        } else if ("task".equals(fieldName)) {
            instance.setTask(LoganSquare.mapperFor(PaintingTaskBrief.class).parse(jp));
        }
    }

    @Override
    public void serialize(WidgetDataInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        generator.writeNumberField("widget_id", object.getWidgetId());
        PaintingTaskBrief task = object.getTask();
        // A null task is left out rather than written as null.
        if (task != null) {
            generator.writeFieldName("task");
            LoganSquare.mapperFor(PaintingTaskBrief.class).serialize(task, generator, true);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
