package com.ixvonix.lib;

import com.norsalix.art.activity.PuzzleEventActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes each emitted list of unlocked tasks as the puzzle event's unlock list, which decides
 * whether a tapped task needs the unlock ad.
 */
public final class EventTaskCallback extends Lambda implements UnaryFunction {
    public final PuzzleEventActivity activity;

    public EventTaskCallback(PuzzleEventActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        activity.unlockTaskInfos = obj != null ? (List) obj : new ArrayList();
        return kotlin.Unit.INSTANCE;
    }
}
