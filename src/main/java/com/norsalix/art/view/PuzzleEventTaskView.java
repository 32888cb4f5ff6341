package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import com.norsalix.art.model.PuzzleEventInfo;

/**
 * A task of the puzzle event's screen.
 */
public class PuzzleEventTaskView extends EventTaskView {

    /** The event the task belongs to. */
    @Nullable
    private PuzzleEventInfo event;

    public PuzzleEventTaskView(Context context) {
        this(context, null);
    }

    public PuzzleEventTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPuzzleEvent(@Nullable PuzzleEventInfo event) {
        this.event = event;
    }
}
