/*
 * JSON model for the theme event list read from theme_event_list. A freshly built instance starts
 * with an empty list, which the mapper may overwrite with null.
 */
package com.norsalix.art.repository.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@JsonObject
public final class ThemeEventInfo {
    @Nullable
    @JsonField(name = {"theme_event_list"})
    private List<ItemThemeEventInfo> themeEventList;

    public ThemeEventInfo() {
        this(null, 1, null);
    }

    @Nullable
    public final List<ItemThemeEventInfo> getThemeEventList() {
        return this.themeEventList;
    }

    public final void setThemeEventList(@Nullable List<ItemThemeEventInfo> list) {
        this.themeEventList = list;
    }

    public ThemeEventInfo(@Nullable List<ItemThemeEventInfo> list) {
        this.themeEventList = list;
    }

    /**
     * When bit 1 of i is set, as it is when called from the no-argument constructor, the list
     * argument is ignored and a new empty ArrayList is used.
     */
    public ThemeEventInfo(List list, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? new ArrayList() : list);
    }
}
