package com.ixvonix.lib;

import android.view.animation.Animation;

/**
 * Watches the blink of a rare card's border. The blink ends where it started, so nothing is
 * left to do at any stage.
 */
public final class RareCardAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
