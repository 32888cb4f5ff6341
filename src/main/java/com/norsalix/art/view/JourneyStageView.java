package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The stages of a journey in a row, each with its bubble ({@link JourneyStageItemPopView});
 * tapping a stage shows its bubble and hides the others.
 */
public class JourneyStageView extends LinearLayout {
    public final ArrayList<JourneyStageItemPopView> popViews = new ArrayList<>();

    public JourneyStageView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public JourneyStageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds a stage with the text of its bubble. */
    public void addStage(CharSequence reward) {
        JourneyStageItemPopView popView = new JourneyStageItemPopView(getContext());
        popView.setText(reward);
        popView.setVisibility(View.GONE);
        popViews.add(popView);
        addView(popView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** Shows the bubble of one stage and hides the others. */
    public void showPop(int index) {
        for (int i = 0; i < popViews.size(); i++) {
            popViews.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }
}
