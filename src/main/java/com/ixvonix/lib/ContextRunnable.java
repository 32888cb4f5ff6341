/*
 * Runnable that hands the held context and the result of SessionStorage.parse on its name to
 * SessionStorage.store, and only after that posts the optional follow-up callback, so the callback
 * is queued after the store call returns.
 */
package com.ixvonix.lib;

import android.content.Context;

public final class ContextRunnable implements Runnable {
    public final Runnable callback;
    public final Context context;
    public final String name;

    public ContextRunnable(Context context, String id, Runnable callback) {
        this.context = context;
        this.name = id;
        this.callback = callback;
    }

    @Override
    public final void run() {
        SessionStorage.store(this.context, SessionStorage.parse(this.name));
        Runnable runnable = this.callback;
        // A null callback only skips the post; the store step above still runs.
        if (runnable != null) {
            SessionStorage.post(runnable);
        }
    }
}
