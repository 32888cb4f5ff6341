/*
 * Copies each animation frame's float value into one slot of a ProgressHolder's progress array,
 * then notifies the holder, so one listener per index drives its own progress entry.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final ProgressHolder target;

    public ProgressAnimatorListener(ProgressHolder progressHolder, int i) {
        this.target = progressHolder;
        this.index = i;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float, as produced by ValueAnimator.ofFloat, and index must
        // lie within the progress array.
        target.progress[index] = (Float) valueAnimator.getAnimatedValue();
        target.onProgressChanged();
    }
}
