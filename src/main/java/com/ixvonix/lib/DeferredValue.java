package com.ixvonix.lib;

/**
 * A value that becomes available later; a handler is told its provider then.
 */
public interface DeferredValue {

    /** Told the provider once the value is available. */
    interface Handler {
        void handle(ComponentProvider provider);
    }
}
