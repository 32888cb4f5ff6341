package com.ixvonix.lib;

import android.util.Log;

import com.paint.by.numbers.coloring.pages.blend.coloring.BuildConfig;

import kotlin.jvm.functions.Function0;

/**
 * Debug logging, on in debug builds only.
 */
public final class DebugLog {
    /** Tells whether debug logging is on. */
    public static final Function0<Boolean> isEnabled = () -> BuildConfig.DEBUG;

    private DebugLog() {
    }

    public static void log(String tag, String message) {
        if (isEnabled.invoke()) {
            Log.d(tag, message);
        }
    }
}
