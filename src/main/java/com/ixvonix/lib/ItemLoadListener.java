package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

/**
 * Kind 8: while the badge event runs, each day cell DailyCalendarDialog's calendar loads shows the
 * badge mark (a view named "iv_badge", looked up by name like the badge count text) on the days
 * up to today, the days whose pictures can still earn badges, and hides it on later days.
 */
public final class ItemLoadListener {
    public final int kind;
    public final DailyCalendarDialog dialog;
    public final View view;

    public ItemLoadListener(int kind, DailyCalendarDialog dialog, View view) {
        this.kind = kind;
        this.dialog = dialog;
        this.view = view;
    }

    public final void onItemViewLoad(View itemView, CalendarDate date) {
        Context context = view.getContext();
        int resId = context.getResources().getIdentifier("iv_badge", "id", context.getPackageName());
        View badge = resId == 0 ? null : itemView.findViewById(resId);
        if (badge == null || date == null) {
            return;
        }
        int[] today = dialog.currentDate;
        int[] day = date.solar;
        int dayKey = day[0] * 10000 + day[1] * 100 + day[2];
        int todayKey = today[0] * 10000 + today[1] * 100 + today[2];
        badge.setVisibility(dayKey <= todayKey ? View.VISIBLE : View.GONE);
    }
}
