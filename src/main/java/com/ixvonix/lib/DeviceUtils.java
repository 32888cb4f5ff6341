package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen size checks.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** A tablet is a screen whose smallest side is at least 600dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A large screen is of the large or xlarge size class. */
    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
