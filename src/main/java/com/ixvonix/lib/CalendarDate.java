package com.ixvonix.lib;

import java.util.Arrays;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * A day of the calendar: solar holds {year, month, day}, with a 1-based month.
 */
public final class CalendarDate {
    @NotNull
    public final int[] solar;

    public CalendarDate(@NotNull int[] solar) {
        this.solar = solar;
    }

    @NotNull
    public final int[] getSolar() {
        return solar;
    }

    /**
     * The day in "yyyy-MM-dd" form, the form task dates are kept in.
     */
    @NotNull
    public final String getDate() {
        return String.format(Locale.US, "%04d-%02d-%02d", solar[0], solar[1], solar[2]);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CalendarDate && Arrays.equals(solar, ((CalendarDate) other).solar);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(solar);
    }
}
