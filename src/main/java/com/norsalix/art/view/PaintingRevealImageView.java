package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a section of the task being revealed over the task view.
 */
public class PaintingRevealImageView extends AppCompatImageView {

    public PaintingRevealImageView(Context context) {
        this(context, null);
    }

    public PaintingRevealImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops a running reveal and drops the revealed image.
     */
    public final void cancelReveal() {
        clearAnimation();
        setImageDrawable(null);
    }
}
