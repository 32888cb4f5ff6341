/*
 * Builds its content in code: one small ProgressBar, centered in the frame, is its only child.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

/**
 * A small spinner shown in a list item while its picture loads.
 */
public class ItemLoadingView extends FrameLayout {

    public ItemLoadingView(Context context) {
        this(context, null);
    }

    public ItemLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The third argument picks the platform's small spinner style instead of the default size.
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // WRAP_CONTENT with CENTER gravity keeps the spinner at its natural size in the middle of
        // the frame.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
