package com.ixvonix.lib;

/**
 * What a check-in day gives. The order picks the tile's animation in
 * CheckInRewardItemView.startRewardAnimation: HINT turns the reward icon, GIFT pulses the gift
 * and fades the star, DIAMOND pulses the reward icon.
 */
public enum RewardType {
    HINT,
    GIFT,
    DIAMOND
}
