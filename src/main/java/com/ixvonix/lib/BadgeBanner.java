/*
 * Shows a badge task's title in a text view that each constructor adds to the banner. Taps go
 * through a ViewClickDispatcher set up in bind.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The banner that offers a badge task; tapping it tells the listener (ViewClickDispatcher kind
 * 18).
 */
public class BadgeBanner extends BaseBanner {

    private final AppCompatTextView title;

    public BadgeBanner(Context context) {
        super(context);
        title = new AppCompatTextView(context);
        addView(title);
    }

    public BadgeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new AppCompatTextView(context);
        addView(title);
    }

    /**
     * Each call replaces the click listener with one holding this banner and the new task, so a
     * rebound banner reports only the task bound last.
     */
    public void bind(BadgeTask task) {
        title.setText(task.title);
        setOnClickListener(new ViewClickDispatcher(18, this, task));
    }
}
