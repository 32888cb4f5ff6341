package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes errors on to a listener that may be attached later. Until then the delegate is an
 * {@link InactiveListener} and the errors are kept in {@link #pendingHandlers}; attaching a
 * listener hands it those first.
 */
public final class DeferredSource {

    /** Told of each error. */
    public interface Listener {
        void onError(ErrorEvent error);
    }

    public Listener delegate = new InactiveListener();
    public final List<ErrorEvent> pendingHandlers = new ArrayList<>();

    public synchronized void setDelegate(Listener listener) {
        delegate = listener;
        for (ErrorEvent error : pendingHandlers) {
            listener.onError(error);
        }
        pendingHandlers.clear();
    }
}
