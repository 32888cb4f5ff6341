package com.ixvonix.lib;

import org.jetbrains.annotations.Nullable;

/**
 * Told by the calendar when a day cell is tapped: onSingleChoose with the chosen date, or
 * onChooseWithoutDate when the tapped cell holds no selectable date.
 */
public interface SingleChooseListener {
    void onSingleChoose(@Nullable CalendarDate date);

    void onChooseWithoutDate();
}
