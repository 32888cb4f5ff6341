/*
 * Adds a centred buy button to the promotion panel, built in code rather than from a layout.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ActionClickListener;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The promotion panel that sells the 25-day pass: its button selects "25_days" and buys it
 * (ActionClickListener kind 11).
 */
public class DaysPromotionPanel extends PromotionPanel {
    public DaysPromotionPanel(Context context) {
        super(context);
        init(context);
    }

    public DaysPromotionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this, so the button exists whether the panel is inflated from XML or
     * created in code. The button spans the panel's full width and wraps its height.
     */
    private void init(Context context) {
        AppCompatTextView button = new AppCompatTextView(context);
        button.setText(R.string.days_promotion_buy);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new ActionClickListener(this, 11));
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
