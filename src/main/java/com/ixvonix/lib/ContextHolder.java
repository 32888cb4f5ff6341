package com.ixvonix.lib;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The context of the remote-config checking tool, set when its provider starts; the app's own
 * code falls back to AppContextHolder when it is not set.
 */
public final class ContextHolder {
    public static WeakReference<Context> contextRef;
    public static Context appContext;

    private ContextHolder() {
    }
}
