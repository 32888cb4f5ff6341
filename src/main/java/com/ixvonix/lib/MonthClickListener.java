package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.paintColor.calendarview.weiget.CalendarView;

import java.util.Calendar;

/**
 * The next-month button of DailyCalendarDialog (kind 4). It pages forward only while the next
 * month is not past the month the dialog was opened in.
 */
public final class MonthClickListener implements View.OnClickListener {
    public final int kind;
    public final DailyCalendarDialog dialog;
    public final CalendarView calendarView;

    public MonthClickListener(int kind, DailyCalendarDialog dialog, CalendarView calendarView) {
        this.kind = kind;
        this.dialog = dialog;
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View view) {
        Bundle params = BundleUtils.bundleOf("button", "Page");
        Analytics.logEvent(params, "Daily_Calendar_GuideDialog_onClick");
        if (dialog.displayMonth + 1 <= dialog.calendar.get(Calendar.MONTH)
                || dialog.displayYear < dialog.calendar.get(Calendar.YEAR)) {
            calendarView.setCurrentItem(calendarView.getCurrentItem() + 1, true);
        }
    }
}
