/*
 * Adds one full-width, centred text row to the plan selector; its selected state follows the
 * inherited selectedPlan and is refreshed only when updateViews is called.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The plan row that offers the 15-day plan: tapping it chooses "15_days" (ViewClickHandler kind
 * 6), and the row shows itself chosen.
 */
public class PlanPicker extends PlanSelector {
    private AppCompatTextView planView;

    public PlanPicker(Context context) {
        super(context);
        init(context);
    }

    public PlanPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this after super, so the text view exists before updateViews can run;
     * it fills the row's width at the height of its text.
     */
    private void init(Context context) {
        planView = new AppCompatTextView(context);
        planView.setText(R.string.plan_picker_15_days);
        planView.setGravity(Gravity.CENTER);
        planView.setOnClickListener(new ViewClickHandler(this, 6));
        addView(planView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void updateViews() {
        // Comparing from the literal side keeps a null selectedPlan from throwing; with no plan
        // chosen, the view stays unselected.
        planView.setSelected("15_days".equals(selectedPlan));
    }
}
