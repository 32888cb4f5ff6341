package com.ixvonix.lib;

import com.norsalix.art.activity.BadgeEventActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes each emitted list of unlocked tasks as the badge event's current unlock list.
 */
public final class BadgeDataCallback extends Lambda implements UnaryFunction {
    public final BadgeEventActivity activity;

    public BadgeDataCallback(BadgeEventActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        activity.unlockTasks = obj != null ? (List) obj : new ArrayList();
        return kotlin.Unit.INSTANCE;
    }
}
