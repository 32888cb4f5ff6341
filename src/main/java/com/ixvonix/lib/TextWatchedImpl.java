/*
 * Hands the field's text to the event report screen's applyFilter once each edit is complete; the
 * other two TextWatcher callbacks do nothing.
 */
package com.ixvonix.lib;

import android.text.Editable;
import android.text.TextWatcher;

import com.norsalix.art.activity.EventReportActivity;

/**
 * Refilters the event report's list each time the keyword changes.
 */
public final class TextWatchedImpl implements TextWatcher {
    public final EventReportActivity activity;

    public TextWatchedImpl(EventReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable is passed on as an empty keyword, so applyFilter always gets a non-null
        // string.
        activity.applyFilter(s != null ? s.toString() : "");
    }
}
