/*
 * Rotates the activity's light image in step with a float animator, turning the animated value
 * into degrees.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.activity.ModuleEventFinishActivity;

/**
 * Kind 2: turns the light behind ModuleEventFinishActivity's diamonds once per pass.
 */
public final class LoopAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ModuleEventFinishActivity activity;
    public final int kind;

    public LoopAnimationUpdateListener(ModuleEventFinishActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float, so the animator has to be a float animator. A value
        // of 0.25 gives 90 degrees and 1 gives a full turn.
        activity.lightImage.setRotation(360f * (Float) animation.getAnimatedValue());
    }
}
