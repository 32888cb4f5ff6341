/*
 * Returns a new Animation on each call, never a shared one. All three kinds repeat forever, so the
 * caller has to cancel or clear them.
 */
package com.ixvonix.lib;

import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * Builds the looping animations of a check-in day tile, chosen by kind: 10 a full turn about the
 * centre, 11 a pulse to 115 % size and back, 12 a fade to 30 % and back.
 */
public final class InitializerLambda extends Lambda<Animation> implements Provider<Animation> {
    public final int kind;

    public InitializerLambda(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Animation invoke() {
        switch (kind) {
            case 10: {
                // Pivots at half the view's own width and height, so the tile turns in place. The
                // linear interpolator keeps the speed even through each 2-second turn and across
                // repeats.
                RotateAnimation rotate = new RotateAnimation(0f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(2000L);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setRepeatCount(Animation.INFINITE);
                return rotate;
            }
            case 11: {
                ScaleAnimation scale = new ScaleAnimation(1f, 1.15f, 1f, 1.15f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scale.setDuration(600L);
                // REVERSE plays the 600 ms growth backwards after each pass, so one pulse out and
                // back takes 1200 ms.
                scale.setRepeatMode(Animation.REVERSE);
                scale.setRepeatCount(Animation.INFINITE);
                return scale;
            }
            case 12: {
                AlphaAnimation alpha = new AlphaAnimation(1f, 0.3f);
                alpha.setDuration(600L);
                alpha.setRepeatMode(Animation.REVERSE);
                alpha.setRepeatCount(Animation.INFINITE);
                return alpha;
            }
            default:
                // Any kind other than 10, 11 or 12 is rejected rather than given a default
                // animation.
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
