package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A MAX ad controller of one placement: AdPlacementManager loads it, checks it and shows it.
 */
public abstract class AdController2 {
    /**
     * The MAX ad unit id, set when the controller's ad is created; empty before.
     */
    @NotNull
    public String adId = "";

    public abstract void show(@Nullable AdCallbacks.AdListener2 listener);

    public abstract boolean isReady();

    /**
     * Names the controller and its ad unit for the debug ad log.
     */
    @NotNull
    public String describe() {
        return getClass().getSimpleName() + "(" + adId + ")";
    }
}
