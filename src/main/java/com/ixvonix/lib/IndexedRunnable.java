/*
 * Runs deferred view work for the Christmas promotion; only kind 6 does anything, and other kinds
 * are ignored.
 */
package com.ixvonix.lib;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Runnable shared by several screens; kind picks the case:
 * 6 draws the Christmas promotion title in a vertical gradient once it is laid out.
 */
public final class IndexedRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                ChristmasPromotionActivity activity = (ChristmasPromotionActivity) target;
                TextView title = activity.tvTopTitle;
                int[] colors = new int[]{ContextCompat.getColor(activity, R.color.christmas_promotion_title_start),
                        ContextCompat.getColor(activity, R.color.christmas_promotion_title_end)};
                // The gradient runs from the top of the text view down to its height, so this
                // needs the laid-out height. Equal x values make it vertical, null positions
                // spread the two colours evenly, and CLAMP extends the end colours past the range.
                title.getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f, title.getHeight(), colors, null, Shader.TileMode.CLAMP));
                // Redraws the title so that the new shader shows.
                title.invalidate();
                break;
            }
            default:
                break;
        }
    }
}
