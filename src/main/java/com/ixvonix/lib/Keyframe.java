/*
 * Holds one animation keyframe: start and end values, start and end frames, an optional
 * interpolator and the composition it belongs to. It turns its frame range into progress fractions
 * of the whole composition, computing each fraction on first call and caching it, with
 * Float.MIN_VALUE marking a fraction as not yet computed. A keyframe built from a single value has
 * no composition, so it always covers progress 0 to 1 with the same start and end value.
 */
package com.ixvonix.lib;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

public class Keyframe<T> {
    @Nullable
    public T endValue;
    @Nullable
    public Float endFrame;
    @Nullable 
    public final LottieComposition composition;
    public float endProgressFraction;
    public PointF endPoint;
    public int endAlpha;
    public float startProgressFraction;
    public PointF startPoint;
    public int startAlpha;
    public final float startFrame;
    @Nullable 
    public final Interpolator interpolator;
    @Nullable
    public final T startValue;
    public float endProgress;
    public float startProgress;

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }

    /**
     * Without an end frame the keyframe runs to the end of the composition (1.0). Otherwise, e.g.
     * with composition frames 0 to 60, startFrame 15 and endFrame 45, start progress is 0.25 and
     * end progress is 0.25 + 30/60 = 0.75.
     */
    public final float getEndProgress() {
        float progress;
        float frame;
        if (composition == null) {
            return 1.0f;
        }
        // Float.MIN_VALUE is the smallest positive float, not a negative one; a computed result
        // equal to it is recomputed on each call.
        if (endProgressFraction == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgressFraction = 1.0f;
            } else {
                progress = getStartProgress();
                frame = endFrame - startFrame;
                // A composition whose start and end frames are equal gives a zero divisor here, so
                // the float result is infinite or NaN.
                float compositionFrame = composition.endFrame - composition.startFrame;
                endProgressFraction = progress + (frame / compositionFrame);
            }
        }
        return this.endProgressFraction;
    }

    public final float getStartProgress() {
        float compositionFrame;
        float compositionFrame2;
        if (composition == null) {
            return 0.0f;
        }
        // With composition frames 0 to 60 and startFrame 15 this gives 15/60 = 0.25; a keyframe
        // that starts before the composition gives a negative fraction.
        if (startProgressFraction == Float.MIN_VALUE) {
            compositionFrame = composition.startFrame;
            compositionFrame2 = composition.endFrame - composition.startFrame;
            startProgressFraction = (startFrame - compositionFrame) / compositionFrame2;
        }
        return startProgressFraction;
    }

    public final boolean hasNoInterpolator() {
        return this.interpolator == null;
    }

    /**
     * startFrame at Float.MIN_VALUE and endFrame at Float.MAX_VALUE span every frame, and with no
     * composition the progress getters return 0 and 1 without reading them.
     */
    public Keyframe(T singleValue) {
        endProgress = -3987645.8F;
        startProgress = -3987645.8F;
        startAlpha = 784923401;
        endAlpha = 784923401;
        startProgressFraction = Float.MIN_VALUE;
        endProgressFraction = Float.MIN_VALUE;
        startPoint = null;
        endPoint = null;
        composition = null;
        startValue = singleValue;
        endValue = singleValue;
        interpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * A null endFrame makes getEndProgress return 1.0 when a composition is present.
     */
    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.endProgress = -3987645.8F;
        this.startProgress = -3987645.8F;
        this.startAlpha = 784923401;
        this.endAlpha = 784923401;
        this.startProgressFraction = Float.MIN_VALUE;
        this.endProgressFraction = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
