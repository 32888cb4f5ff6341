/*
 * On every frame of a ValueAnimator, copies the animated value onto both scale axes of the
 * fragment's start group, so the button grows and shrinks evenly.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

import com.norsalix.art.activity.fragment.PrincessEventFragment;

/**
 * Scales the princess event's start button with the pulse animation's current value.
 */
public final class FragmentAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PrincessEventFragment fragment;
    public final int kind;

    public FragmentAnimatorUpdateListener(PrincessEventFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View start = fragment.startGroup;
        // While startGroup is null, frames are skipped instead of failing.
        if (start == null) {
            return;
        }
        // The animator must produce Float values, as ValueAnimator.ofFloat does. Integer values
        // would throw ClassCastException here.
        float scale = (Float) animation.getAnimatedValue();
        start.setScaleX(scale);
        start.setScaleY(scale);
    }
}
