package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * A row of short texts (tags), one text view each.
 */
public class MultipleTextViewGroup extends LinearLayout {
    public MultipleTextViewGroup(Context context) {
        super(context);
    }

    public MultipleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given texts in the group, replacing those shown before. */
    public static void a(MultipleTextViewGroup group, List<?> texts) {
        group.removeAllViews();
        int padding = (int) (6 * group.getResources().getDisplayMetrics().density);
        for (Object text : texts) {
            AppCompatTextView view = new AppCompatTextView(group.getContext());
            view.setText(String.valueOf(text));
            view.setPadding(padding, 0, padding, 0);
            group.addView(view);
        }
    }
}
