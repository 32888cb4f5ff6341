package com.ixvonix.lib;

/**
 * A moment split into its calendar fields, in GMT: weekday is a Monday-first day index and month
 * a zero-based month, as CalendarUtils maps them; timestamp is the epoch millis.
 */
public final class DateTimeInfo {
    public final int second;
    public final int minute;
    public final int hour;
    public final int weekday;
    public final int dayOfMonth;
    public final int dayOfYear;
    public final int month;
    public final int year;
    public final long timestamp;

    public DateTimeInfo(int second, int minute, int hour, int weekday, int dayOfMonth, int dayOfYear,
            int month, int year, long timestamp) {
        this.second = second;
        this.minute = minute;
        this.hour = hour;
        this.weekday = weekday;
        this.dayOfMonth = dayOfMonth;
        this.dayOfYear = dayOfYear;
        this.month = month;
        this.year = year;
        this.timestamp = timestamp;
    }
}
