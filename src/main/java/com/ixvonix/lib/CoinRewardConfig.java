package com.ixvonix.lib;

/**
 * How many coins the app's rewards give.
 */
public final class CoinRewardConfig {
    /** Coins for the first feedback, given when feedback earns no hints. */
    public static final int feedbackRewardCoins = 30;

    private CoinRewardConfig() {
    }
}
