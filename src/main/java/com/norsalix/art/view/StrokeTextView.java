/*
 * Draws the view's text twice: first as an outline with its own stroke paint, then the normal fill
 * on top through the superclass. The outline color and an all-caps switch come from XML attributes
 * that the constructor reads once. Each draw copies the current text size and typeface into the
 * stroke paint so that the outline lines up with the fill.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.DensityUtil;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StrokeTextView extends AppCompatTextView {
    public final boolean allCaps;
    public final Paint strokePaint;

    public StrokeTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Paint bg_paint = new Paint();
        bg_paint.setStyle(Paint.Style.STROKE);
        // The stroke width is 2 dp converted to pixels, so the outline looks equally thick on
        // screens of different density.
        bg_paint.setStrokeWidth(DensityUtil.dpToPx(2.0F));
        strokePaint = bg_paint;
        int[] StrokeTextView = R.styleable.StrokeTextView;
        Intrinsics.checkNotNullExpressionValue(StrokeTextView, "StrokeTextView");
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StrokeTextView, 0, 0);

        String strokeColor = typedArray.getString(R.styleable.StrokeTextView_stroke_color);
        allCaps = typedArray.getBoolean(R.styleable.StrokeTextView_is_all_caps, false);
        // A missing or empty stroke_color falls back to a fixed color; any other value goes to
        // Color.parseColor, which throws for a string it cannot parse.
        bg_paint.setColor(strokeColor == null || strokeColor.length() == 0 ? -16777216 : Color.parseColor(strokeColor));

        // Recycling has to come after the last attribute read, because the TypedArray must not be
        // used once it is recycled.
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Paint mPaint = this.strokePaint;
        // These are copied on every draw, so a later setTextSize or setTypeface on the view also
        // changes the outline.
        mPaint.setTextSize(getPaint().getTextSize());
        mPaint.setTypeface(getPaint().getTypeface());
        String text = this.getText().toString();
        if (allCaps) {
            // Locale.ROOT gives the same casing on every device locale; only the outline is
            // upper-cased here, so the fill drawn by super matches it only if the view's own text
            // also appears upper-case.
            text = text.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(text, "toUpperCase(...)");
        }
        float baseline = getBaseline();
        // Centers the outline horizontally, e.g. a width of 300 px and a text width of 100 px give
        // x = 100.
        float x = (getWidth() - mPaint.measureText(text)) / (float) 2;
        canvas.drawText(text, x, baseline, mPaint);
        // Calling super last paints the fill over the stroke, so only the outer part of the
        // outline stays visible.
        super.onDraw(canvas);
    }
}
