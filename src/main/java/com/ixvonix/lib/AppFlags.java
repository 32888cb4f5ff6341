package com.ixvonix.lib;

import com.paint.by.numbers.coloring.pages.blend.coloring.BuildConfig;

/**
 * Which stores this build's flavor ships, and whether this is a debug build.
 */
public final class AppFlags {
    public static final boolean eventStoreEnabled = FeatureFlags.hasFeature("event_store");
    public static final Boolean halloweenStore = AppConfig.halloweenStore;
    public static final boolean isDebug = BuildConfig.DEBUG;

    private AppFlags() {
    }
}
