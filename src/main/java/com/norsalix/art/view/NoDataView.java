package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What an empty list shows: a title, a line under it, and a button that leads somewhere to fill
 * the list.
 */
public class NoDataView extends LinearLayout {
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView button;

    public NoDataView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_no_data, this, true);
        titleView = findViewById(R.id.tv_no_data_title);
        subtitleView = findViewById(R.id.tv_no_data_subtitle);
        button = findViewById(R.id.tv_no_data_button);
    }

    /** Sets the title and the line under it; a resource of 0 hides that text. */
    public final void setMessage(@StringRes int titleRes, @StringRes int subtitleRes) {
        setText(titleView, titleRes);
        setText(subtitleView, subtitleRes);
    }

    public final void setButtonOnClickListener(@Nullable View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    private static void setText(TextView view, @StringRes int res) {
        if (res == 0) {
            view.setVisibility(GONE);
        } else {
            view.setText(res);
            view.setVisibility(VISIBLE);
        }
    }
}
