package com.ixvonix.lib;

/**
 * Shows the loaded ad of a placement through AdPlacementManager. The Kotlin default-argument mask
 * tells which arguments were left out: bit 2 force (false when left out), bit 4 the listener.
 */
public final class AdHelper {

    private AdHelper() {
    }

    public static AdController2 showAd(String place, boolean force, AdCallbacks.AdListener2 listener, int defaults) {
        boolean useForce = (defaults & 2) == 0 && force;
        AdCallbacks.AdListener2 useListener = (defaults & 4) == 0 ? listener : null;
        return AdPlacementManager.INSTANCE.showPlace(useListener, place, useForce);
    }
}
