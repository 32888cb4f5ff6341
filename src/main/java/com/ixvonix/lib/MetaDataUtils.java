/*
 * Reads a value from the app's manifest meta-data as a string. Any lookup failure falls back to an
 * empty string.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the app's manifest meta-data.
 */
public final class MetaDataUtils {
    private MetaDataUtils() {
    }

    /** The string meta-data under key, or "" when there is none. */
    public static String getString(Context context, String key) {
        try {
            // Without GET_META_DATA the metaData bundle comes back null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object value = metaData.get(key);
                if (value != null) {
                    // toString also covers values that are not strings; an integer 5 becomes "5".
                    return value.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.log("MetaDataUtils", "no package info: " + e.getMessage());
        }
        // An empty string is returned for a missing bundle, a missing key or an unknown package.
        return "";
    }
}
