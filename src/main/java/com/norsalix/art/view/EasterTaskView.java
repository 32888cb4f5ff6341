/*
 * Adds nothing to EventTaskView. Both constructors pass straight through, so the view shows the
 * picture, lock and highlight frame exactly as that class does.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/** One picture of the Easter event screen (EasterEventFragment). */
public class EasterTaskView extends EventTaskView {

    public EasterTaskView(Context context) {
        super(context);
    }

    public EasterTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
