package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The bubble over one stage of a journey, telling what the stage gives; hidden when the user
 * taps elsewhere.
 */
public class JourneyStageItemPopView extends AppCompatTextView {
    public JourneyStageItemPopView(Context context) {
        super(context);
    }

    public JourneyStageItemPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
