package com.ixvonix.lib;

import android.content.Context;

/**
 * The ad flags of the placements as the painting screens reach them; they are FlagStore's.
 */
public final class AdFrequencyManager {

    private AdFrequencyManager() {
    }

    /** Whether the ad at the placement is switched on. */
    public static boolean canShow(Context context, String key, boolean defaultValue) {
        return FlagStore.getBoolean(context, key, defaultValue);
    }

    /** Records an ad watched at the placement. */
    public static void markShown(String key) {
        FlagStore.setFlag(key);
    }

    public static void recordShown(String key) {
        FlagStore.setFlag(key);
    }
}
