/*
 * Breaks an instant into GMT calendar fields and packs them into a DateTimeInfo; a null argument
 * means the current moment. The weekday and month come from lookup arrays, indexed by positions
 * derived from the Calendar fields rather than by the raw Calendar constants.
 */
package com.ixvonix.lib;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalendarUtils {
   public static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");

   @NotNull
   public static final DateTimeInfo toDateTime(@Nullable Long timeMillis) {
      // A fixed GMT zone and the root locale keep every field independent of device settings.
      Calendar calendar = Calendar.getInstance(GMT_TIME_ZONE, Locale.ROOT);
      Intrinsics.checkNotNull(calendar);
      // When the argument is null, the calendar keeps the current time it was created with.
      if (timeMillis != null) {
         calendar.setTimeInMillis(timeMillis.longValue());
      }

      int second = calendar.get(Calendar.SECOND);
      int minute = calendar.get(Calendar.MINUTE);
      int hour = calendar.get(Calendar.HOUR_OF_DAY);
      // Shifts the Sunday-first day of week to a Monday-first index
      int weekdayIndex = (calendar.get(Calendar.DAY_OF_WEEK) + 7 - 2) % 7;
      // Sunday (DAY_OF_WEEK 1) becomes index (1+5)%7 = 6, and Monday (2) becomes index 0.
      int weekday = BundleUtils.weekdayMapping(7)[weekdayIndex];
      int dayOfMonth = calendar.get(Calendar.DATE);
      int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
      // Calendar.MONTH is zero-based, so January (0) selects the first CalendarMonths entry.
      int month = CalendarMonths._values()[calendar.get(Calendar.MONTH)];
      int year = calendar.get(Calendar.YEAR);
      return new DateTimeInfo(second, minute, hour, weekday, dayOfMonth, dayOfYear, month, year, calendar.getTimeInMillis());
   }
}
