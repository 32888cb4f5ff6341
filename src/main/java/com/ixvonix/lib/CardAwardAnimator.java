/*
 * Builds an AnimatorSet that scales the view to 1.05 and back on both axes over 600 ms, then calls
 * listener.onFinish from onAnimationEnd.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Celebrates a finished card task by pulsing the painting, then tells its listener so that the
 * card award is shown.
 */
public final class CardAwardAnimator {
    public final View view;
    public final OnFinishListener listener;

    public CardAwardAnimator(View view, OnFinishListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public final void start() {
        AnimatorSet set = new AnimatorSet();
        // Both axes share the keyframes 1, 1.05, 1, so the view is 5% larger at the midpoint (300
        // ms) and back to its size at the end.
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.05f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.05f, 1f));
        set.setDuration(600L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so the listener hears that
                // case too.
                listener.onFinish();
            }
        });
        set.start();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
