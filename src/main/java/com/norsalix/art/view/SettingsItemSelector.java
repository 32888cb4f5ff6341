package com.norsalix.art.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one of a settings page's option views selected: selecting one clears the others.
 */
public final class SettingsItemSelector<T extends View> {
    private final List<T> items = new ArrayList<>();

    public void add(T item) {
        items.add(item);
    }

    public void select(T item) {
        for (T each : items) {
            each.setSelected(each == item);
        }
    }
}
