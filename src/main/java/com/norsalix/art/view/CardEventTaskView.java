package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import com.norsalix.art.model.CardEventInfo;

/**
 * A task of the card event's screen.
 */
public class CardEventTaskView extends EventTaskView {

    /** The event the task belongs to. */
    @Nullable
    private CardEventInfo event;

    public CardEventTaskView(Context context) {
        this(context, null);
    }

    public CardEventTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardEvent(@Nullable CardEventInfo event) {
        this.event = event;
    }
}
