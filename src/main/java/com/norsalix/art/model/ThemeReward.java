package com.norsalix.art.model;

/**
 * One reward of a theme, earned by finishing its pictures: rewardType 0 is hints, 1 ad tickets,
 * 2 the running card event's collectable; rewardCount how many are given.
 */
public final class ThemeReward {
    private int rewardType;
    private int rewardCount;

    public ThemeReward() {
    }

    public ThemeReward(int rewardType, int rewardCount) {
        this.rewardType = rewardType;
        this.rewardCount = rewardCount;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getRewardCount() {
        return rewardCount;
    }
}
