/*
 * Colors the label's text by putting a horizontal LinearGradient shader on the text paint, and
 * turns it off by removing that shader. gradientShown remembers which state was asked for, so a
 * size change can build the shader again.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label whose text can be drawn in a warm gradient, as the selected tab's label is.
 */
public class GradientTextView extends AppCompatTextView {

    private static final int START_COLOR = 0xFFFF8A65;
    private static final int END_COLOR = 0xFFE91E63;

    private boolean gradientShown;

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void showGradient() {
        gradientShown = true;
        applyGradient();
    }

    public void hideGradient() {
        gradientShown = false;
        // With no shader the paint falls back to the text color, and invalidate redraws the text
        // with it.
        getPaint().setShader(null);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient's span comes from the text width, so the shader is rebuilt after a resize,
        // but only while it is on.
        if (gradientShown) {
            applyGradient();
        }
    }

    private void applyGradient() {
        // The gradient runs from x 0 to the measured width of the whole text. For empty text that
        // width is 0, and Math.max moves the end point to 1 so it never sits on the start point.
        float width = getPaint().measureText(getText().toString());
        getPaint().setShader(new LinearGradient(0f, 0f, Math.max(width, 1f), 0f, START_COLOR, END_COLOR,
                Shader.TileMode.CLAMP));
        invalidate();
    }
}
