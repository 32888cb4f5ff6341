package com.ixvonix.lib;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the application context for code that has no context of its own. The application sets
 * contextRef when it starts; a tool screen sets context when it opens.
 */
public final class AppContextHolder {
    public static WeakReference<Context> contextRef;
    public static Context context;

    private AppContextHolder() {
    }
}
