/*
 * Converts ThemeEventInfo to and from JSON with LoganSquare, handling the single field
 * theme_event_list. Each element of that list is passed to the ItemThemeEventInfo mapper. parse
 * loops over the object's fields, calls parseField for each and ignores names it does not know.
 * serialize emits the list only when it is non-null.
 */
package com.norsalix.art.repository.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ixvonix.lib.JsonWriteUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ThemeEventInfo$$JsonObjectMapper extends JsonMapper<ThemeEventInfo> {
    private static final JsonMapper<ItemThemeEventInfo> COM_PIXEL_ART_REPOSITORY_MODEL_ITEMTHEMEEVENTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ItemThemeEventInfo.class);

    @Override
    public ThemeEventInfo parse(JsonParser parser) throws IOException {
        ThemeEventInfo themeEventInfo = new ThemeEventInfo();
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // Any current value other than an object yields null, not an empty ThemeEventInfo.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves from the field name to its value, which parseField expects as the current
            // token.
            parser.nextToken();
            parseField(themeEventInfo, fieldName, parser);
            // Steps over an unread nested object or array so the loop resumes at the next field
            // name.
            parser.skipChildren();
        }
        return themeEventInfo;
    }

    @Override
    public void parseField(ThemeEventInfo themeEventInfo, String str, JsonParser parser) throws IOException {
        if ("theme_event_list".equals(str)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList arrayList = new ArrayList();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is added exactly as the item mapper returns it, including a
                    // null result.
                    arrayList.add(COM_PIXEL_ART_REPOSITORY_MODEL_ITEMTHEMEEVENTINFO__JSONOBJECTMAPPER.parse(parser));
                }
                themeEventInfo.setThemeEventList(arrayList);
                return;
            }
            // A value that is not an array, such as null, leaves the field null instead of the
            // default empty list.
            themeEventInfo.setThemeEventList(null);
        }
    }

    @Override
    public void serialize(ThemeEventInfo themeEventInfo, JsonGenerator generator, boolean z) throws IOException {
        if (z) {
            generator.writeStartObject();
        }
        List<ItemThemeEventInfo> themeEventList = themeEventInfo.getThemeEventList();
        if (themeEventList != null) {
            Iterator iterator = JsonWriteUtils.beginArrayField(generator, "theme_event_list", themeEventList);
            while (iterator.hasNext()) {
                ItemThemeEventInfo itemThemeEventInfo = (ItemThemeEventInfo) iterator.next();
                // Null entries are not written, so the output array can be shorter than the list.
                if (itemThemeEventInfo != null) {
                    COM_PIXEL_ART_REPOSITORY_MODEL_ITEMTHEMEEVENTINFO__JSONOBJECTMAPPER.serialize(itemThemeEventInfo, generator, true);
                }
            }
            generator.writeEndArray();
        }
        if (z) {
            generator.writeEndObject();
        }
    }
}
