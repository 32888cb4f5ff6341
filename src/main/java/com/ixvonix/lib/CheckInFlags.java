package com.ixvonix.lib;

/**
 * Check-in switches read by the day tiles. enabled is off until something turns it on.
 */
public final class CheckInFlags {
    public static boolean enabled;

    private CheckInFlags() {
    }
}
