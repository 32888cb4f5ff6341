/*
 * JSON model that holds the album event list under the key serialize_event_list. The list defaults
 * to empty, and the mapper may set it to null when the field is not an array.
 */
package com.norsalix.art.repository.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@JsonObject
public final class AlbumsEventInfo {
    @Nullable
    @JsonField(name = {"serialize_event_list"})
    private List<ItemAlbumsEventInfo> albumsEventList;

    public AlbumsEventInfo() {
        this(null, 1, null);
    }

    @Nullable
    public final List<ItemAlbumsEventInfo> getAlbumsEventList() {
        return this.albumsEventList;
    }

    public final void setAlbumsEventList(@Nullable List<ItemAlbumsEventInfo> list) {
        this.albumsEventList = list;
    }

    public AlbumsEventInfo(@Nullable List<ItemAlbumsEventInfo> list) {
        this.albumsEventList = list;
    }

    /**
     * Bit 1 of the mask selects the default. The no-argument constructor passes 1 with a null
     * list, so the result holds a new empty ArrayList rather than null.
     */
    public AlbumsEventInfo(List list, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? new ArrayList() : list);
    }
}
