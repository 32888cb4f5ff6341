package com.ixvonix.lib;

import com.norsalix.art.activity.PuzzleEventActivity;

import java.util.Set;

/**
 * Keeps the PuzzleEventActivity's processingTaskIds equal to the shared set of tasks still being processed, so
 * taps on those tasks are ignored until they are done.
 */
public final class LiveDataViewModelCallback extends Lambda implements UnaryFunction {
    public final PuzzleEventActivity activity;

    public LiveDataViewModelCallback(PuzzleEventActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Set set = (Set) obj;
        activity.processingTaskIds.clear();
        if (set != null) {
            activity.processingTaskIds.addAll(set);
        }
        return kotlin.Unit.INSTANCE;
    }
}
