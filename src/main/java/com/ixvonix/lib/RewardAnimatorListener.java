/*
 * Ties the reward screen's lifetime to its notice animation: once the animator reports the end,
 * the screen is finished.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/**
 * Closes PlayingTimeTaskFinishActivity once its "+N" notice has played.
 */
public final class RewardAnimatorListener extends AnimatorListenerAdapter {
    public final PlayingTimeTaskFinishActivity activity;

    public RewardAnimatorListener(PlayingTimeTaskFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs when the animation is cancelled, because cancel ends the animator too, so the
        // screen closes either way.
        activity.finish();
    }
}
