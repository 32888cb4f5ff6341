package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An option of the highlight setting: the pattern that marks the areas of the chosen number.
 */
public class SettingsHighlightAreaItem extends AppCompatTextView {
    private int highlightPattern;

    public SettingsHighlightAreaItem(Context context) {
        super(context);
    }

    public SettingsHighlightAreaItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getHighlightPattern() {
        return highlightPattern;
    }

    public void setHighlightPattern(int highlightPattern) {
        this.highlightPattern = highlightPattern;
    }
}
