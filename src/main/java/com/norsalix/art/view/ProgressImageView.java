/*
 * Draws a progress ring over whatever image the superclass paints: first a faint full-circle
 * track, then a white arc whose sweep is the clamped percentage times 3.6 degrees. setProgress
 * stores the value and invalidates, so onDraw rebuilds the ring from the view's current size on
 * each draw.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The progress badge of a picture in progress: a ring filled clockwise from the top by the
 * painted percentage (0 to 100), drawn over the badge image.
 */
public class ProgressImageView extends AppCompatImageView {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public ProgressImageView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Stroke width is 3 dp in pixels, for example 9 px at density 3.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.argb(80, 255, 255, 255));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public final void setProgress(int progress) {
        // Clamps into 0..100, so -5 becomes 0 and 150 becomes 100, keeping the sweep within one
        // full turn.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public final int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke so the ring's outer edge stays inside the view
        // instead of being clipped.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 360 * 25 / 100 =
        // 90 degrees.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, progressPaint);
    }
}
