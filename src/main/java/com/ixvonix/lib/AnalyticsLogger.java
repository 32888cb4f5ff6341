package com.ixvonix.lib;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Small helpers the list and push code share: log lines built from a prefix and a value under a
 * tag, and an image request on the application context.
 */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    /** Logs prefix + value under tag. */
    public static void logWithTag(StringBuilder prefix, Object value, String tag) {
        Logger2.log(tag, prefix.append(value).toString());
    }

    /** Logs prefix + message under tag as an error. */
    public static void logError(StringBuilder prefix, String message, String tag) {
        android.util.Log.e(tag, prefix.append(message).toString());
    }

    /** An image request for model (a Uri, path or url) on the application context. */
    public static RequestBuilder<Drawable> load(Object model) {
        return Glide.with(Analytics.appContext).load(model);
    }
}
