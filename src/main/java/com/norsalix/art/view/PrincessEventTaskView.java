/*
 * Subclasses EventTaskView without adding state or behaviour; the one-argument constructor chains
 * to the two-argument one with null attributes, which passes straight to the superclass.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * A task of the princess event's screen.
 */
public class PrincessEventTaskView extends EventTaskView {

    public PrincessEventTaskView(Context context) {
        this(context, null);
    }

    public PrincessEventTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
