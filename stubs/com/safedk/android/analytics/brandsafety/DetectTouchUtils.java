// Stand-in for SafeDK's com.safedk.android.analytics.brandsafety.DetectTouchUtils: SafeDK's record
// of touches on an activity or view, which it pairs with ad clicks. SafeDK's reporting service is
// not served, so a finished touch is only logged with the SDK it was made for.
package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {
    private DetectTouchUtils() {
    }

    public static void activityOnTouch(String sdkPackageName, MotionEvent event) {
        log(sdkPackageName, event);
    }

    public static void viewOnTouch(String sdkPackageName, View view, MotionEvent event) {
        log(sdkPackageName, event);
    }

    private static void log(String sdkPackageName, MotionEvent event) {
        if (event != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            Log.v("SafeDK", "touch " + sdkPackageName + " at " + event.getEventTime());
        }
    }
}
