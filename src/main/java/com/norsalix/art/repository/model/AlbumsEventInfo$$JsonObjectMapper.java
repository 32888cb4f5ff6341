/*
 * LoganSquare mapper that reads and writes AlbumsEventInfo as a JSON object with one array field,
 * serialize_event_list. Each array element is handed to the ItemAlbumsEventInfo mapper. parse
 * walks the object field by field and passes each value to parseField. serialize writes the list
 * back out and leaves it out entirely when it is null.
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

public final class AlbumsEventInfo$$JsonObjectMapper extends JsonMapper<AlbumsEventInfo> {
    private static final JsonMapper<ItemAlbumsEventInfo> COM_PIXEL_ART_REPOSITORY_MODEL_ITEMALBUMSEVENTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ItemAlbumsEventInfo.class);

    @Override
    public AlbumsEventInfo parse(JsonParser parser) throws IOException {
        AlbumsEventInfo albumsEventInfo = new AlbumsEventInfo();
        // A fresh parser with no current token is first moved onto its opening token.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // A value that is not an object, such as a JSON array or null, is skipped and yields null
        // instead of an empty instance.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(albumsEventInfo, fieldName, parser);
            // Skips any nested value that parseField did not consume, such as an unknown object
            // field. After the list field the parser already rests on the closing bracket, so this
            // does nothing.
            parser.skipChildren();
        }
        return albumsEventInfo;
    }

    @Override
    public void parseField(AlbumsEventInfo albumsEventInfo, String str, JsonParser parser) throws IOException {
        if ("serialize_event_list".equals(str)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList arrayList = new ArrayList();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_PIXEL_ART_REPOSITORY_MODEL_ITEMALBUMSEVENTINFO__JSONOBJECTMAPPER.parse(parser));
                }
                albumsEventInfo.setAlbumsEventList(arrayList);
                return;
            }
            // A non-array value, for example JSON null, replaces the default empty list with null.
            albumsEventInfo.setAlbumsEventList(null);
        }
    }

    @Override
    public void serialize(AlbumsEventInfo albumsEventInfo, JsonGenerator generator, boolean z) throws IOException {
        // z decides whether to wrap the fields in braces; passing false lets a caller write them
        // into an object it opened itself.
        if (z) {
            generator.writeStartObject();
        }
        List<ItemAlbumsEventInfo> albumsEventList = albumsEventInfo.getAlbumsEventList();
        if (albumsEventList != null) {
            Iterator iterator = JsonWriteUtils.beginArrayField(generator, "serialize_event_list", albumsEventList);
            while (iterator.hasNext()) {
                ItemAlbumsEventInfo itemAlbumsEventInfo = (ItemAlbumsEventInfo) iterator.next();
                // Null list entries are dropped, so the list [a, null, b] writes two elements.
                if (itemAlbumsEventInfo != null) {
                    COM_PIXEL_ART_REPOSITORY_MODEL_ITEMALBUMSEVENTINFO__JSONOBJECTMAPPER.serialize(itemAlbumsEventInfo, generator, true);
                }
            }
            generator.writeEndArray();
        }
        if (z) {
            generator.writeEndObject();
        }
    }
}
