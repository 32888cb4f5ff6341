package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

/**
 * The application, set when the app starts, for code that has no context of its own.
 */
public final class ContextFallback {
    public static Application application;

    private ContextFallback() {
    }

    public static Context get() {
        return application;
    }
}
