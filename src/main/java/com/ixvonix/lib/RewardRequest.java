package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

import org.jetbrains.annotations.NotNull;

/**
 * Tag of a store button whose item is earned by watching a rewarded ad instead of being bought.
 */
public final class RewardRequest {
    @NotNull
    public final Merchandise merchandise;

    public RewardRequest(@NotNull Merchandise merchandise) {
        this.merchandise = merchandise;
    }

    @Override
    public String toString() {
        return "RewardRequest(merchandise=" + merchandise + ")";
    }
}
