package com.ixvonix.lib;

import android.util.Log;

import org.jetbrains.annotations.NotNull;

/**
 * Debug log of ad loads and shows; callers write to it only while the debug flags are on.
 */
public final class AdLogger {
    public static final String TAG = "AdLogger";

    private AdLogger() {
    }

    public static void log(@NotNull String message) {
        Log.d(TAG, message);
    }

    public static void onLoad(@NotNull String message) {
        Log.d(TAG, "load " + message);
    }

    public static void onLoadFailed(@NotNull String message) {
        Log.d(TAG, "load failed " + message);
    }

    public static void onShow(@NotNull String message) {
        Log.d(TAG, "show " + message);
    }
}
