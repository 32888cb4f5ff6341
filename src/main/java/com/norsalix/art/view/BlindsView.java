/*
 * Draws eight bars of equal band height over the view and shrinks them to nothing as progress goes
 * from 0 to 1, then hides the view. The only state is progress: open() animates it, setProgress
 * clamps it and asks for a redraw, and onDraw turns it into bar heights.
 */
package com.norsalix.art.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Venetian blinds over a picture: horizontal slats that cover it while closed. open() turns the
 * slats over 600 ms until the picture shows, then the view hides itself.
 */
public final class BlindsView extends View {
    private static final int SLAT_COUNT = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0 closed, 1 fully open. */
    private float progress;

    public BlindsView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFF3D9E6);
    }

    private void setProgress(float progress) {
        // Clamping keeps every bar between zero and its band's full height, whatever value
        // arrives.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void open() {
        // The animation starts at the current progress, so a view that is already partly open does
        // not snap back to closed first.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, 1f);
        animator.setDuration(600L);
        animator.addUpdateListener(a -> setProgress((Float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Once gone, the view neither draws nor takes layout space.
                setVisibility(GONE);
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        float slatHeight = getHeight() / (float) SLAT_COUNT;
        // Each bar keeps the top part of its band. A view 800 px tall has 100 px bands, and at
        // progress 0.25 each bar is 75 px with a 25 px gap below it.
        float visible = slatHeight * (1f - progress);
        for (int i = 0; i < SLAT_COUNT; i++) {
            float top = i * slatHeight;
            canvas.drawRect(0f, top, getWidth(), top + visible, paint);
        }
    }
}
