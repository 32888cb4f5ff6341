/*
 * Turns the dialog's cover card over. run rotates the layout about its vertical axis and, halfway
 * through, posts the reveal that swaps the cover image for the loaded one. A listener finishes the
 * result screen when the turn ends.
 */
package com.norsalix.art.activity.fragment;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.Intrinsics;
import com.norsalix.art.model.PaintingTaskBrief;

public final class CoverFlipRunnable implements Runnable {
    public final ConstraintLayout layout;
    public final LuckyFlopDialog fragment;
    public final PaintingTaskBrief brief;

    @Override
    public final void run() {
        // Rotates from 0 to 180 degrees over 1000 ms. The reveal is posted at getDuration() / 2,
        // which is 500 ms in, when the card is edge-on.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout, View.ROTATION_Y, new float[]{0.0f, 180.0f});
        animator.setDuration(1000);
        animator.start();
        animator.addListener(new FlipAnimationListener(fragment, brief));
        Intrinsics.checkNotNullExpressionValue(layout, "onViewCreated$lambda$13$lambda$12");
        // Reveal the card face halfway through the flip
        layout.postDelayed(new CoverRevealRunnable(fragment), animator.getDuration() / 2L);
    }

    public CoverFlipRunnable(ConstraintLayout layout, LuckyFlopDialog fragment, PaintingTaskBrief brief) {
        this.layout = layout;
        this.fragment = fragment;
        this.brief = brief;
    }
}
