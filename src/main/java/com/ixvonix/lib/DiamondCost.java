package com.ixvonix.lib;

/**
 * Diamond prices.
 */
public final class DiamondCost {
    /** The price in diamonds of unlocking one task. */
    public static final int TASK_UNLOCK = 20;
    public static final int UNLOCK = TASK_UNLOCK;

    private DiamondCost() {
    }
}
