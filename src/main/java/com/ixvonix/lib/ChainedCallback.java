/*
 * Completion callback that first releases a PendingResource and then passes the boolean result on
 * to an optional listener.
 */
package com.ixvonix.lib;

public final class ChainedCallback implements CallbackHub.BooleanCallback {
    public final CallbackHub.BooleanCallback listener;
    public final PendingResource resource;

    public ChainedCallback(PendingResource resource, CallbackHub.BooleanCallback listener) {
        this.resource = resource;
        this.listener = listener;
    }

    @Override
    public final void onFinished(boolean result) {
        // The release comes first and happens even when there is no listener.
        this.resource.release();
        if (this.listener != null) {
            this.listener.onFinished(result);
        }
    }
}
