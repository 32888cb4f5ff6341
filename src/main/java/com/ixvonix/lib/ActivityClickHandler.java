/*
 * Forwards a click to the color-button handler of the puzzle event screen. The type value is
 * stored, but onClick does not read it, so every instance behaves the same.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PuzzleEventActivity;

/**
 * Click on the puzzle event's color button.
 */
public final class ActivityClickHandler implements View.OnClickListener {
    public final PuzzleEventActivity activity;
    public final int type;

    public ActivityClickHandler(PuzzleEventActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        activity.onColorButtonClick();
    }
}
