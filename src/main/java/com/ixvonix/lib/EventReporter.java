package com.ixvonix.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Loads the ad of a placement ahead of its use, and logs analytics events.
 */
public final class EventReporter {

    private EventReporter() {
    }

    /**
     * Loads the placement's ad through AdPlacementManager; the mask follows Kotlin's
     * default-argument call (bit 4 leaves out loadAfterHide, bit 8 force).
     */
    public static void report(Activity activity, String place, boolean loadAfterHide, int defaults) {
        AdActions.launchAd(activity, place, loadAfterHide, defaults);
    }

    public static void logEvent(Bundle params, String eventName) {
        Analytics.logEvent(params, eventName);
    }
}
