package com.ixvonix.lib;

/**
 * How many hints (diamonds, for the diamond store's video) each reward gives.
 */
public final class HintRewardConfig {
    /** Hints given for watching a rewarded ad in the hint store. */
    public static final int rewardHintCount = 1;
    /** Diamonds given for watching the rewarded video of the diamond store's video card. */
    public static final int hintRewardAmount = 10;
    /** Hints given for watching a rewarded ad while painting. */
    public static final int adRewardCount = 1;
    /** Hints given for sending feedback. */
    public static final int feedbackRewardCount = 3;

    private HintRewardConfig() {
    }
}
