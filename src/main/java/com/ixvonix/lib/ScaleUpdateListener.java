/*
 * Called on every animator frame. The animated value is applied as both the X and Y scale, so the
 * button grows and shrinks evenly.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/**
 * Kind 3: pulses PlayingTimeTaskFinishActivity's double-reward button with the animated scale.
 */
public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PlayingTimeTaskFinishActivity activity;
    public final int kind;

    public ScaleUpdateListener(PlayingTimeTaskFinishActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; an int animator would throw ClassCastException
        // here.
        float scale = (Float) animation.getAnimatedValue();
        activity.clDoubleRewardBtn.setScaleX(scale);
        activity.clDoubleRewardBtn.setScaleY(scale);
    }
}
