package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Pulses the hint count once for a hint reward, then tells its listener.
 */
public final class HintsAnimator {
    public final View view;
    public final int count;
    public final OnFinishListener listener;

    public HintsAnimator(View view, int count, OnFinishListener listener) {
        this.view = view;
        this.count = count;
        this.listener = listener;
    }

    /**
     * Scales the view up and back, a little further for larger rewards.
     */
    public final void start() {
        float peak = 1f + Math.min(count, 5) * 0.1f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, peak, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, peak, 1f));
        set.setDuration(600L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onFinish();
            }
        });
        set.start();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
