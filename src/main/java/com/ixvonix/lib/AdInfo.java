package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One ad source of a native banner: its ad type (see AdTypes), its ad unit id and the style of
 * its native view (null for the layout's own look).
 */
public final class AdInfo {
    @NotNull
    public final String type;
    @NotNull
    public final String adId;
    @Nullable
    public final AdStyle style;

    public AdInfo(@NotNull String type, @NotNull String adId, @Nullable AdStyle style) {
        this.type = type;
        this.adId = adId;
        this.style = style;
    }
}
