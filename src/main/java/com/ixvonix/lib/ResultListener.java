/*
 * Callback that takes one result, which may be null, plus a Dispatcher that holds the listener
 * results are delivered to.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

public interface ResultListener {
    void onResult(@Nullable Object result);

    /**
     * Hands a posted result to its listener.
     */
    final class Dispatcher {
        public final ResultListener listener;

        public Dispatcher(ResultListener listener) {
            this.listener = listener;
        }
    }
}
