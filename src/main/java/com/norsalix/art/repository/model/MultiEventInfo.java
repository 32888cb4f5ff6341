/*
 * Immutable holder for up to three event payloads (latest, albums and theme), any of which may be
 * null. @Keep stops code shrinking from removing or renaming the class.
 */
package com.norsalix.art.repository.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.annotation.Keep;


import org.jetbrains.annotations.Nullable;

@Keep
public final class MultiEventInfo {
    @Nullable
    private final AlbumsEventInfo albumsEventInfo;
    @Nullable
    private final LatestEventInfo latestEventInfo;
    @Nullable
    private final ThemeEventInfo themeEventInfo;

    public MultiEventInfo() {
        // Mask 7 has bits 1, 2 and 4 set, so all three fields become null.
        this(null, null, null, 7, null);
    }

    @Nullable
    public final AlbumsEventInfo getAlbumsEventInfo() {
        return this.albumsEventInfo;
    }

    @Nullable
    public final LatestEventInfo getLatestEventInfo() {
        return this.latestEventInfo;
    }

    @Nullable
    public final ThemeEventInfo getThemeEventInfo() {
        return this.themeEventInfo;
    }

    public MultiEventInfo(@Nullable LatestEventInfo latestEventInfo, @Nullable AlbumsEventInfo albumsEventInfo, @Nullable ThemeEventInfo themeEventInfo) {
        this.latestEventInfo = latestEventInfo;
        this.albumsEventInfo = albumsEventInfo;
        this.themeEventInfo = themeEventInfo;
    }

    public MultiEventInfo(LatestEventInfo latestEventInfo, AlbumsEventInfo albumsEventInfo, ThemeEventInfo themeEventInfo, int i, DefaultConstructorMarker marker) {
        // Each bit of i replaces one argument with null: bit 1 the latest event, bit 2 the albums
        // event and bit 4 the theme event. For example, mask 2 keeps the latest and theme events
        // and drops the albums event.
        this((i & 1) != 0 ? null : latestEventInfo, (i & 2) != 0 ? null : albumsEventInfo, (i & 4) != 0 ? null : themeEventInfo);
    }
}
