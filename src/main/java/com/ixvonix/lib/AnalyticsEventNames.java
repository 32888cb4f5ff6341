package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/**
 * Builds ad analytics event names and names the ad wrapper types for logs.
 */
public final class AnalyticsEventNames {
    private AnalyticsEventNames() {
    }

    /**
     * Joins an ad kind, a placement suffix and an event suffix, e.g. "Inter" + "_Hint" + "_Show".
     */
    @NotNull
    public static String concat(@NotNull String kind, @NotNull String place, @NotNull String suffix) {
        return kind + place + suffix;
    }

    @NotNull
    public static String typeName(int type) {
        String name = AdTypes.getTypeName(type);
        return name != null ? name : "type " + type;
    }
}
