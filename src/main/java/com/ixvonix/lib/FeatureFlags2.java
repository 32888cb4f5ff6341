package com.ixvonix.lib;

/**
 * Records the app's numbered milestone events (the day-two start, rewarded ad shows) and counts
 * the interstitials shown.
 */
public final class FeatureFlags2 {

    private FeatureFlags2() {
    }

    /** Logs the numbered event. */
    public static void record(int code) {
        EventTracker.track(BundleUtils.eventName(code));
    }

    /** Adds one to the count of interstitials shown, kept in the app prefs. */
    public static void recordInterstitialShown() {
        PrefsUtil.INSTANCE.putInt(PrefsUtil.INSTANCE.getInt("prefInterstitialShownCount", 0) + 1,
                "prefInterstitialShownCount");
    }
}
