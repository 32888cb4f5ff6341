package com.ixvonix.lib;

import android.view.View;
import android.widget.TextView;

import com.norsalix.art.activity.fragment.BottomCalendarDialogFragment;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Told by a daily calendar when it pages to another month. date is {year, month} with a 1-based
 * month. Kind 2 serves BottomCalendarDialogFragment, kind 7 DailyCalendarDialog; both keep the
 * shown month and year, and show them in the month and year labels of view.
 */
public final class PagerChangeListener {
    public final int kind;
    public final Object dialog;
    public final View view;

    public PagerChangeListener(int kind, Object dialog, View view) {
        this.kind = kind;
        this.dialog = dialog;
        this.view = view;
    }

    public final void onPagerChanged(int[] date) {
        int year = date[0];
        int month = date[1] - 1;
        TextView monthText;
        switch (kind) {
            case 2: {
                BottomCalendarDialogFragment fragment = (BottomCalendarDialogFragment) dialog;
                fragment.currentMonth = month;
                fragment.currentYear = year;
                monthText = fragment.monthText;
                break;
            }
            case 7: {
                DailyCalendarDialog calendarDialog = (DailyCalendarDialog) dialog;
                calendarDialog.displayMonth = month;
                calendarDialog.displayYear = year;
                monthText = calendarDialog.monthText;
                break;
            }
            default:
                return;
        }
        if (monthText != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, 1);
            String displayName = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            monthText.setText(displayName == null ? "" : displayName);
        }
        TextView yearText = view.findViewById(R.id.tv_year);
        if (yearText != null) {
            yearText.setText(String.valueOf(year));
        }
    }
}
