/*
 * Hides a shimmer layout once its animator stops. A cancel only sets the view to GONE, while a
 * normal end also moves it above its own top and makes it fully transparent before hiding it.
 * Start and repeat do nothing beyond checking the argument.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.jetbrains.annotations.NotNull;

public final class ShimmerHideListener implements Animator.AnimatorListener {
    public final View view;

    public ShimmerHideListener(ShimmerFrameLayout shimmerFrameLayout) {
        this.view = shimmerFrameLayout;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // A cancel skips the translation and alpha reset, so a cancelled view keeps its last
        // position and opacity while it is gone.
        this.view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // Example: a 120px-tall view on a screen where 50dp is 150px ends at translationY -270.
        View view = this.view;
        // Move the view fully above its top edge plus a 50dp margin.
        view.setTranslationY(-(float) view.getHeight() - DensityUtil.dpToPx(50.0f));
        this.view.setAlpha(0.0f);
        this.view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
