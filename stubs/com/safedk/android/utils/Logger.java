// Stand-in for SafeDK's com.safedk.android.utils.Logger: the debug log SafeDK's instrumentation
// writes to (here the Android log, tag "SafeDK").
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
