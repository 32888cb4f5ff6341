package com.ixvonix.lib;

import androidx.annotation.Nullable;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Grants the hints of a watched reward video on the painting screen.
 */
public final class RewardGrantListener extends AdCallbacks.AdListener2 {
    public final int amount;
    public final PaintingTaskActivity activity;

    public RewardGrantListener(int amount, PaintingTaskActivity activity) {
        this.amount = amount;
        this.activity = activity;
    }

    @Override
    public void onUserRewarded(int errorType, @Nullable String message) {
        PaintingTaskActivity.grantReward(activity, amount);
    }
}
