package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/**
 * The reward a rewarded ad grants: how much of what.
 */
public final class AdReward {
    public final int amount;
    @NotNull
    public final String label;

    public AdReward(int amount, @NotNull String label) {
        this.amount = amount;
        this.label = label;
    }
}
