package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * A plain vertical list of rows; tapping a row tells the listener the row's value
 * (ViewClickDispatcher kind 23).
 */
public class ItemListView extends LinearLayout {

    /** Told the value of the tapped row. */
    public interface Listener {
        void onItemClick(String value);
    }

    public Listener listener;

    public ItemListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItems(List<ItemRow> rows) {
        removeAllViews();
        for (ItemRow row : rows) {
            AppCompatTextView text = new AppCompatTextView(getContext());
            text.setText(row.label);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setOnClickListener(new ViewClickDispatcher(23, this, row));
            addView(text);
        }
    }
}
