package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ClickDispatcher;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Shown in place of a list that could not load: a message and a "try again" button, whose tap
 * goes to the listener set with {@link #setOnTryAgainListener} (ClickDispatcher kind 20).
 */
public class ListNoDataView extends LinearLayout {

    private final AppCompatTextView tryAgain;

    public ListNoDataView(Context context) {
        this(context, null);
    }

    public ListNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        AppCompatTextView message = new AppCompatTextView(context);
        message.setText(R.string.list_no_data_message);
        addView(message);
        tryAgain = new AppCompatTextView(context);
        tryAgain.setText(R.string.list_no_data_try_again);
        addView(tryAgain);
    }

    public void setOnTryAgainListener(View.OnClickListener listener) {
        tryAgain.setOnClickListener(new ClickDispatcher(listener, 20));
    }
}
