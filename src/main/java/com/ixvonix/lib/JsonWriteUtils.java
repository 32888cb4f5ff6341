package com.ixvonix.lib;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Helpers for the LoganSquare mappers.
 */
public final class JsonWriteUtils {
    private JsonWriteUtils() {
    }

    /**
     * Writes the field name and opens the array for a list field; the caller writes the elements
     * from the returned iterator and closes the array.
     */
    public static Iterator beginArrayField(JsonGenerator generator, String fieldName, List list) throws IOException {
        generator.writeFieldName(fieldName);
        generator.writeStartArray();
        return list.iterator();
    }
}
