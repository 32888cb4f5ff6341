package com.ixvonix.lib;

/**
 * How many hints each reward gives.
 */
public final class HintRewardConfig {
    /** Hints given for watching a rewarded ad in the hint store. */
    public static final int rewardHintCount = 1;
    /** Hints given for watching a rewarded ad while painting. */
    public static final int adRewardCount = 1;
    /** Hints given for sending feedback. */
    public static final int feedbackRewardCount = 3;

    private HintRewardConfig() {
    }
}
