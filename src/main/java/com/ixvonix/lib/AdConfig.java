package com.ixvonix.lib;

/**
 * Whether ads are on, as the event and finish screens read it.
 */
public final class AdConfig {
    public static final boolean adsEnabled = BuildFlags.ad_enable;
    public static final boolean isAdEnabled = adsEnabled;

    private AdConfig() {
    }
}
