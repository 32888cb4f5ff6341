package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import com.norsalix.art.model.BadgeEventInfo;

/**
 * A task of the badge event's screen.
 */
public class BadgeEventTaskView extends EventTaskView {

    /** The event the task belongs to. */
    @Nullable
    private BadgeEventInfo event;

    public BadgeEventTaskView(Context context) {
        this(context, null);
    }

    public BadgeEventTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadgeEvent(@Nullable BadgeEventInfo event) {
        this.event = event;
    }
}
