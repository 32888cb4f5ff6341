// Stand-in for SafeDK's com.safedk.android.analytics.brandsafety.BrandSafetyUtils: SafeDK's check,
// before an activity is started, of whether an ad SDK's click started it. SafeDK's reporting
// service is not served, so the check only logs the intent it saw and the SDK it was made for.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String sdkPackageName) {
        Log.d("SafeDK", "detectAdClick " + sdkPackageName + " " + intent);
    }
}
