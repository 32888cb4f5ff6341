/*
 * Shifts each ViewPager2 page by offsetFactor times its position. Pages more than one position
 * from centre are dimmed to half alpha and shrunk to 0.9 height.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class CoverflowPageTransformer implements ViewPager2.PageTransformer {
    public final float offsetFactor;

    @Override
    public final void transformPage(View view, float f) {
        view.setTranslationX(-this.offsetFactor * f);
        if (f < -1.0f || f > 1.0f) {
            view.setAlpha(0.5f);
            view.setScaleY(0.9f);
            return;
        }
        if (f <= 0.0f) {
            view.setAlpha(((f + 1.0f) * 0.5f) + 0.5f);
        } else {
            view.setAlpha(((1.0f - f) * 0.5f) + 0.5f);
        }
        float scale = 1 - Math.abs(f);
        // The height scale is 1 - |f>, never below 0.9: f = 0.05 gives 0.95, and f = 0.5 gives 0.9
        // with alpha 0.75.
        view.setScaleY(0.9f < scale ? scale : 0.9f);
    }

    public CoverflowPageTransformer(float offsetFactor) {
        this.offsetFactor = offsetFactor;
    }
}
