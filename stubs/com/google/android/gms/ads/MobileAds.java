// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds: the SDK's entry point.
// initialize has nothing to start. The ad inspector has nothing to inspect here, so it closes at once without an error.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    /** Starting the SDK: nothing to start here. */
    public static void initialize(Context context) {
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdInspectorClosed(null));
    }
}
