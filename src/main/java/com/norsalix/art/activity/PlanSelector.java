package com.norsalix.art.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of a promotion screen where the user picks a plan; the listener is told when a plan is
 * chosen, and the views show which one is.
 */
public abstract class PlanSelector extends LinearLayout {

    /** Told when the user chooses a plan. */
    public interface Listener {
        void onPlanChosen();
    }

    public Listener listener;
    /** The id of the chosen plan, null before one is chosen. */
    public String selectedPlan;

    public PlanSelector(Context context) {
        super(context);
    }

    public PlanSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void selectPlan(String planId) {
        selectedPlan = planId;
    }

    /** Draws the views again for the chosen plan. */
    public abstract void updateViews();
}
