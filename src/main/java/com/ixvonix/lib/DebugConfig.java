package com.ixvonix.lib;

import com.paint.by.numbers.coloring.pages.blend.coloring.BuildConfig;

/**
 * Whether this is a debug build.
 */
public final class DebugConfig {
    public static final boolean enabled = BuildConfig.DEBUG;

    private DebugConfig() {
    }
}
