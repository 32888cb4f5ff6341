package com.ixvonix.lib;

/**
 * The interstitial ad that the ad activity shows, kept by a weak reference while it shows.
 */
public final class ApsAdWrapper {
    public final Object ad;

    public ApsAdWrapper(Object ad) {
        this.ad = ad;
    }
}
