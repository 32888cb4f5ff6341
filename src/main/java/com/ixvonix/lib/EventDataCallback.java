package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PrincessEventFragment;

/**
 * Redraws the princess event's buttons whenever the event data changes (hearts gained, tasks
 * unlocked).
 */
public final class EventDataCallback extends Lambda implements UnaryFunction {
    public final PrincessEventFragment fragment;

    public EventDataCallback(PrincessEventFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        if (fragment.startGroup != null) {
            fragment.updateButtons();
        }
        return kotlin.Unit.INSTANCE;
    }
}
