package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PrincessEventFragment;

import java.util.Set;

/**
 * Keeps the PrincessEventFragment's processingTaskIds equal to the shared set of tasks still being processed, so
 * taps on those tasks are ignored until they are done.
 */
public final class SharedLiveDataCallback extends Lambda implements UnaryFunction {
    public final PrincessEventFragment fragment;

    public SharedLiveDataCallback(PrincessEventFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Set set = (Set) obj;
        fragment.processingTaskIds.clear();
        if (set != null) {
            fragment.processingTaskIds.addAll(set);
        }
        return kotlin.Unit.INSTANCE;
    }
}
