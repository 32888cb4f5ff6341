package com.ixvonix.lib;

import com.paint.by.numbers.coloring.pages.blend.coloring.BuildConfig;

/**
 * Whether ads are on (under the names the ad code uses), and whether ad debugging output is on.
 */
public final class DebugFlags2 {
    public static final boolean enabled = BuildFlags.ad_enable;
    /** Whether AdManager loads and reports ads; AdManager.disableAds() turns it off. */
    public static boolean adEnabled = enabled;
    public static final boolean adsEnabled = enabled;
    public static final boolean debug = BuildConfig.DEBUG;

    private DebugFlags2() {
    }
}
