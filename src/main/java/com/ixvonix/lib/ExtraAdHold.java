package com.ixvonix.lib;

/**
 * Holds back the painting screen's extra (half-progress) ad while set; the screen's main ad
 * loads either way. Off until something sets it.
 */
public final class ExtraAdHold {
    public static boolean held;
}
