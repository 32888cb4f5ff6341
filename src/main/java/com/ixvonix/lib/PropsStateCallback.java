package com.ixvonix.lib;

import com.norsalix.art.activity.CardEventActivity;

/**
 * Redraws the card event's buttons whenever the props count changes, so the start button follows
 * the props the player has.
 */
public final class PropsStateCallback extends Lambda implements UnaryFunction {
    public final CardEventActivity activity;

    public PropsStateCallback(CardEventActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        activity.refreshButtons();
        return kotlin.Unit.INSTANCE;
    }
}
