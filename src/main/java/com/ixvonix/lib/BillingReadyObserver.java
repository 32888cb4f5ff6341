package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * Kind 4: ThemeDetailActivity's theme rewards depend on what the user has bought, so the reward
 * slots are enabled only once billing is ready, and are bound again when that changes.
 */
public final class BillingReadyObserver implements Observer<Boolean> {
    public final ThemeDetailActivity activity;
    public final int kind;

    public BillingReadyObserver(ThemeDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean ready) {
        activity.isRewardEnabled = Boolean.TRUE.equals(ready);
        activity.bindRewards(activity.rewardList, activity.isRewardEnabled);
    }
}
