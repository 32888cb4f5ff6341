package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The id of this installation: a random UUID made on first use and kept in "misc_prefs".
 */
public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    public static synchronized String getUuid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        String uuid = prefs.getString("prefDeviceUuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("prefDeviceUuid", uuid).apply();
        }
        return uuid;
    }
}
