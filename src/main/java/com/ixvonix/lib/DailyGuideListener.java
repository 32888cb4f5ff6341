package com.ixvonix.lib;

/**
 * Told what the user did with the daily guide dialog. Besides confirming, closing and letting it
 * go, the user may check the day's task or open the calendar; a listener that has no use for
 * those leaves them be.
 */
public interface DailyGuideListener extends GuideDialogListener {

    default void onCheck() {
    }

    default void onViewCalendar() {
    }
}
