package com.ixvonix.lib;

/**
 * The listener a {@link DeferredSource} holds before a real one is attached: it drops what it is
 * told, while the source keeps the errors to hand on later.
 */
public final class InactiveListener implements DeferredSource.Listener {
    @Override
    public void onError(ErrorEvent error) {
    }
}
