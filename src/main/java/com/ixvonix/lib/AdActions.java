package com.ixvonix.lib;

import android.app.Activity;

/**
 * Loads and shows the ads of placements through AdPlacementManager, taking the Kotlin
 * default-argument mask of the original calls: a set bit means the argument was left out (and is
 * false or null).
 */
public final class AdActions {

    private AdActions() {
    }

    /** Loads the placement's ad; bit 4 leaves out loadAfterHide, bit 8 force. */
    public static void launchAd(Activity activity, String place, boolean loadAfterHide, int defaults) {
        boolean useLoadAfterHide = (defaults & 4) == 0 && loadAfterHide;
        AdPlacementManager.INSTANCE.loadPlace(activity, place, useLoadAfterHide, false);
    }

    /** Shows the placement's loaded ad; bit 2 leaves out force, bit 4 the listener. */
    public static AdController2 launchRewardAd(String place, boolean force, AdCallbacks.AdListener2 listener, int defaults) {
        return AdHelper.showAd(place, force, listener, defaults);
    }
}
