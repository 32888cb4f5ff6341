/*
 * Reacts to zoom and pan of the task view. Both events cancel and hide the section-reveal image
 * and stop and hide the touch animation. A scale change also decides whether the reset-scale
 * button shows, by comparing the scaled source size with the view size.
 */
package com.norsalix.art.activity;

import android.graphics.PointF;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.norsalix.art.view.PaintingRevealImageView;
import com.norsalix.art.view.PaintingTaskView;

import org.jetbrains.annotations.Nullable;

public final class PaintingTaskViewListener implements PaintingTaskView.StateChangeListener {
    public final PaintingTaskActivity activity;

    public PaintingTaskViewListener(PaintingTaskActivity paintingTaskActivity) {
        this.activity = paintingTaskActivity;
    }

    @Override
    public final void onScaleChanged(float scale, int centerPt) {
        PaintingRevealImageView view = this.activity.ivSectionReveal;
        // The reveal and the touch animation end on every scale change, however small it is.
        view.cancelReveal();
        View view2 = this.activity.ivSectionReveal;
        view2.setVisibility(View.GONE);
        View view3 = this.activity.ivTouchAnimation;
        view3.clearAnimation();
        View view4 = this.activity.ivTouchAnimation;
        view4.setVisibility(View.GONE);

        View taskView = this.activity.taskView;

        int width = taskView.getWidth();
        // Before layout the view reports zero size; these checks skip the division, and the reset
        // button keeps its current visibility.
        if (width > 0) {
            View taskView2 = this.activity.taskView;
            int height = taskView2.getHeight();
            if (height > 0) {
                SubsamplingScaleImageView paintingTaskView = this.activity.taskView;
                // The larger of the two scaled-source-to-view ratios decides. For example, a
                // 2000x1000 source at scale 0.9 in a 1080x1920 view gives 1800/1080 = 1.67 and
                // 900/1920 = 0.47, so max is 1.67 and the button shows.
                float sWidth = ((float) paintingTaskView.getSWidth()) * scale;
                View taskView3 = this.activity.taskView;
                // Each ratio is the scaled source size divided by the view size in pixels, so 1.0
                // means the image exactly spans that axis.
                float width2 = sWidth / ((float) taskView3.getWidth());
                SubsamplingScaleImageView paintingTaskView2 = this.activity.taskView;
                float sHeight = ((float) paintingTaskView2.getSHeight()) * scale;
                View paintingTaskView3 = this.activity.taskView;
                float max = Math.max(width2, sHeight / ((float) paintingTaskView3.getHeight()));
                View view5 = this.activity.ivResetScale;
                // Offer the reset button once the image is zoomed beyond 1.5x of its fitted size
                view5.setVisibility(max > 1.5f ? 0 : 8);
            }
        }
    }

    @Override
    public final void onCenterChanged(@Nullable PointF pointF, int origin) {
        // Panning clears the same overlays as zooming but leaves the reset button as it is.
        PaintingRevealImageView paintingRevealImageView = this.activity.ivSectionReveal;
        paintingRevealImageView.cancelReveal();
        View sectionRevealView = this.activity.ivSectionReveal;
        sectionRevealView.setVisibility(View.GONE);
        View ivTouchAnimation = this.activity.ivTouchAnimation;
        ivTouchAnimation.clearAnimation();
        View ivTouchAnimation2 = this.activity.ivTouchAnimation;
        ivTouchAnimation2.setVisibility(View.GONE);
    }
}
