package com.ixvonix.lib;

/**
 * Ad switches as the theme and task list screens read them: whether ads are on, whether the
 * unlock ad is on, and whether ad ids are shown in a toast.
 */
public final class DebugFlags {
    public static final DebugFlags Companion = new DebugFlags();
    public static final boolean enabled = BuildFlags.ad_enable;
    public static final boolean unlockAdEnabled = BuildFlags.ad_enable && FeatureFlags.hasFeature("unlock_ad");
    public static boolean showAdIdToast = BuildFlags.showAdIdToast;

    private DebugFlags() {
    }
}
