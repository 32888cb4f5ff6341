package com.norsalix.art.model;

import com.google.gson.annotations.SerializedName;

/**
 * A theme as the server answers for one theme key.
 */
public final class ThemeInfo {
    @SerializedName("theme")
    private Theme theme;

    public Theme getTheme() {
        return theme;
    }
}
