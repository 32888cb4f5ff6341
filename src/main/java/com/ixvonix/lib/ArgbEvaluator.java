/*
 * Blends two packed ARGB colors for an animator at fraction f. Red, green and blue are raised to
 * the power 2.2, interpolated with BundleUtils.interpolate, then raised back by 1/2.2, while alpha
 * is interpolated without that curve. The four results are rounded and packed back into one int.
 */
package com.ixvonix.lib;

import android.animation.TypeEvaluator;

import androidx.annotation.NonNull;

/**
 * Interpolates ARGB colors with the color channels blended in linear (gamma 2.2) space.
 */
public final class ArgbEvaluator
        implements TypeEvaluator {
    /**
     * One shared evaluator, built in the static initializer; the class keeps no state, so callers
     * can reuse it.
     */
    public static final ArgbEvaluator instance;

    static {
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        instance = argbEvaluator;
    }

    @NonNull
    @Override
    public final Object evaluate(float f, Object object, Object object2) {
        // Both ends must be Integer values: another type fails the cast, and a null fails when it
        // is unboxed.
        Integer startValue = (Integer) object;
        Integer endValue = (Integer) object2;
        int startInt = startValue;
        // Alpha stays a plain 0 to 1 fraction, so opacity changes evenly rather than along the
        // gamma curve.
        float startA = (startInt >> 24 & 0xff) / 255.0F;
        int endInt = endValue;
        float startR = (float) Math.pow((startInt >> 16 & 0xff) / 255.0F, 2.2);
        float startG = (float) Math.pow((startInt >> 8 & 0xff) / 255.0F, 2.2);
        float startB = (float) Math.pow((startInt & 0xff) / 255.0F, 2.2);
        float endR = (float) Math.pow((endInt >> 16 & 0xff) / 255.0F, 2.2);
        float endG = (float) Math.pow((endInt >> 8 & 0xff) / 255.0F, 2.2);
        float endB = (float) Math.pow((endInt & 0xff) / 255.0F, 2.2);
        float a = BundleUtils.interpolate((endInt >> 24 & 0xff) / 255.0F, startA, f, startA);
        float r = BundleUtils.interpolate(endR, startR, f, startR);
        float g = BundleUtils.interpolate(endG, startG, f, startG);
        float b = BundleUtils.interpolate(endB, startB, f, startB);
        // The exponent 0.4545… is 1/2.2 and undoes the earlier curve. For example, a channel of
        // 128 becomes 128/255 ≈ 0.502, then about 0.2195 after the power 2.2, and comes back to
        // 128 here.
        float red = (float) Math.pow(r, 0.45454545454545453) * 255.0F;
        float green = (float) Math.pow(g, 0.45454545454545453) * 255.0F;
        float blue = (float) Math.pow(b, 0.45454545454545453) * 255.0F;
        int alpha = Math.round(a * 255.0F) << 24;
        // Packs the rounded channels as alpha in the top byte, then red, green and blue in the
        // lower three bytes.
        int argb = Math.round(red) << 16 | alpha | Math.round(green) << 8;
        return Math.round(blue) | argb;
    }
}
