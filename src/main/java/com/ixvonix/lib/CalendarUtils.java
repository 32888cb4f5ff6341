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
      Calendar calendar = Calendar.getInstance(GMT_TIME_ZONE, Locale.ROOT);
      Intrinsics.checkNotNull(calendar);
      if (timeMillis != null) {
         calendar.setTimeInMillis(timeMillis.longValue());
      }

      int second = calendar.get(13);
      int minute = calendar.get(12);
      int hour = calendar.get(11);
      // Shifts the Sunday-first day of week to a Monday-first index
      int weekdayIndex = (calendar.get(7) + 7 - 2) % 7;
      // Monday (2) gives index 0 and Sunday (1) gives 6 before the mapping lookup.
      int weekday = BundleUtils.weekdayMapping(7)[weekdayIndex];
      int dayOfMonth = calendar.get(5);
      int dayOfYear = calendar.get(6);
      // Calendar.MONTH is zero-based, so it indexes the values array directly.
      int month = CalendarMonths._values()[calendar.get(2)];
      int year = calendar.get(1);
      return new DateTimeInfo(second, minute, hour, weekday, dayOfMonth, dayOfYear, month, year, calendar.getTimeInMillis());
   }
}
