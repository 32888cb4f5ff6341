/*
 * On each click, slides the given shimmer layout along the Y axis from its rest position to the
 * stored distance over 300 ms, then attaches an activity-provided listener to the end of that
 * animation before starting it.
 */
package com.ixvonix.lib;

import android.animation.ObjectAnimator;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

public final class ShimmerTranslateClickListener implements View.OnClickListener {

    public final ShimmerFrameLayout shimmerFrame;
    public final float translationDistance;

    public ShimmerTranslateClickListener(ShimmerFrameLayout shimmerFrameLayout, float distance) {
        this.shimmerFrame = shimmerFrameLayout;
        this.translationDistance = distance;
    }

    @Override
    public final void onClick(View view) {
        ShimmerFrameLayout shimmerFrameLayout = this.shimmerFrame;
        float distance = this.translationDistance;
        // The animation always starts at translationY 0, so a second click snaps the layout back
        // and replays the slide instead of adding to it; a negative distance moves the layout up.
        ObjectAnimator animator = ObjectAnimator.ofFloat(shimmerFrameLayout, "translationY", 0.0f, distance).setDuration(300L);
        animator.addListener(new TaskFinishedWithRecommendListActivity.HideOnEndAnimatorListener(shimmerFrameLayout));
        animator.start();
    }
}
