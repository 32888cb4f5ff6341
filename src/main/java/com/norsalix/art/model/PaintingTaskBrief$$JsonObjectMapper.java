/*
 * Bridges LoganSquare's streaming mapper to Gson for task briefs. parse walks the object one field
 * at a time and passes each name and value to parseField. parseField wraps them as a one-field
 * JSON object and lets Gson set that field on the brief already being built. serialize goes the
 * other way: it renders the whole brief through Gson and copies its fields token by token into the
 * caller's generator.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Maps a task brief under the same field names as the server's JSON, which Gson reads the brief
 * by everywhere else: each field goes through Gson onto the brief being read.
 */
public final class PaintingTaskBrief$$JsonObjectMapper extends JsonMapper<PaintingTaskBrief> {
    private static final Gson GSON = new Gson();

    @Override
    public PaintingTaskBrief parse(JsonParser jp) throws IOException {
        PaintingTaskBrief instance = new PaintingTaskBrief();
        // A parser that has not been advanced yet has no current token, and one step puts it on
        // the first token.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // Anything but an object, such as a JSON null, is skipped whole and gives null instead of
        // a brief.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PaintingTaskBrief instance, String fieldName, JsonParser jp) throws IOException {
        StringWriter field = new StringWriter();
        try (JsonGenerator generator = LoganSquare.JSON_FACTORY.createGenerator(field)) {
            generator.writeStartObject();
            generator.writeFieldName(fieldName);
            generator.copyCurrentStructure(jp);
            generator.writeEndObject();
        }
        // The creator hands Gson the brief being filled instead of a new one, so Gson sets the
        // single wrapped field on it and leaves every other field as it was.
        new GsonBuilder()
                .registerTypeAdapter(PaintingTaskBrief.class, (InstanceCreator<PaintingTaskBrief>) type -> instance)
                .create()
                .fromJson(field.toString(), PaintingTaskBrief.class);
    }

    @Override
    public void serialize(PaintingTaskBrief object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        try (JsonParser fields = LoganSquare.JSON_FACTORY.createParser(GSON.toJson(object))) {
            // Moves onto the START_OBJECT of Gson's output, and the loop ends at its END_OBJECT.
            // Gson omits null and transient fields by default, so they are not written.
            fields.nextToken();
            while (fields.nextToken() == JsonToken.FIELD_NAME) {
                generator.writeFieldName(fields.getCurrentName());
                fields.nextToken();
                generator.copyCurrentStructure(fields);
            }
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
