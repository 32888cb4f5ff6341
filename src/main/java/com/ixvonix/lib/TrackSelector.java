/*
 * Base for selecting tracks. It holds an optional listener and sink and clears both on reset, and
 * subclasses must supply data handling and the selection itself.
 */
package com.ixvonix.lib;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

public abstract class TrackSelector {

    @Nullable
    public Listener listener;

    @Nullable
    public MediaSourceHolder sink;

    public interface Listener {
    }

    public TrackCapabilities getCapabilities() {
        return TrackCapabilities.DEFAULT;
    }

    /**
     * Subclasses that override this must call it, or the listener and sink remain set.
     */
    @CallSuper
    public void reset() {
        this.listener = null;
        this.sink = null;
    }

    public abstract void setData(@Nullable Object obj);

    public abstract TrackSelection selectTracks(TrackInfo[] trackInfoArr, SelectionRequest selectionRequest) throws TrackException;

    /**
     * The default does nothing, so subclasses override it only when attributes matter.
     */
    public void setAttributes(PlaybackAttributes attributes) {
    }

    public void setCapabilities(TrackCapabilities capabilities) {
    }
}
