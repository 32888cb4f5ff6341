/*
 * Provides one shared no-op Runnable whose toString returns "EmptyRunnable", for places that need
 * a Runnable but should run nothing.
 */
package com.ixvonix.lib;

public final class RunnableHolder {
    public static final EmptyRunnable emptyRunnable = new EmptyRunnable();

    public static final class EmptyRunnable implements Runnable {
        @Override
        public final void run() {
        }

        @Override
        public final String toString() {
            return "EmptyRunnable";
        }
    }
}
