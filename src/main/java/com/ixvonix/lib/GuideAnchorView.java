package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view a guide bubble points at: the guide reads its place on screen and its width.
 */
public class GuideAnchorView extends View {
    public GuideAnchorView(Context context) {
        super(context);
    }

    public GuideAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
