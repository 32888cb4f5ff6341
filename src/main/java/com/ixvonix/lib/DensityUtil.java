package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.UUID;

/**
 * Converts dp to pixels for the screen's density (under the names the code uses), and gives the
 * app install's user id.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dp2px(float dp) {
        return dpToPx(dp);
    }

    public static float dp(float dp) {
        return dpToPx(dp);
    }

    /** A random id made on first use and kept in the "misc_prefs" preferences afterwards. */
    public static synchronized String getUid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        String uid = prefs.getString("prefUid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("prefUid", uid).apply();
        }
        return uid;
    }
}
