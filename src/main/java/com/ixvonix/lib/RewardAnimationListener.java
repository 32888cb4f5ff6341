package com.ixvonix.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Run when a reward's fly-in animation ends on a screen; it records that the reward was shown.
 * kind tells which reward it was (3: the feedback reward).
 */
public final class RewardAnimationListener implements Runnable {
    private final Activity activity;
    private final int kind;

    public RewardAnimationListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("kind", kind);
        Analytics.logEvent(bundle, "Reward_Animation_onEnd");
    }
}
