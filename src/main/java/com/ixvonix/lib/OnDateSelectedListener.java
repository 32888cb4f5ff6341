package com.ixvonix.lib;

import org.jetbrains.annotations.Nullable;

/**
 * Receives the date picked in a daily calendar dialog.
 */
public interface OnDateSelectedListener {
    void onDateSelected(@Nullable CalendarDate date);
}
