/*
 * Carries a check-in tile and its reward type as a Runnable. run casts first to RewardType and
 * second to CheckInRewardItemView, so any other types make it throw ClassCastException.
 */
package com.ixvonix.lib;

import com.norsalix.art.view.CheckInRewardItemView;

/**
 * Kind 8: starts the reward animation of a check-in day tile.
 */
public final class RunnableLambda implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public RunnableLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        CheckInRewardItemView.startRewardAnimation((RewardType) first, (CheckInRewardItemView) second);
    }
}
