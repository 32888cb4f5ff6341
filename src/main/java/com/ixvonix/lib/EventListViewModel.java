package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * View model of an event screen; it keeps the screen's place in the event list for the lifetime
 * of the activity.
 */
public final class EventListViewModel extends AndroidViewModel {
    public EventListViewModel(@NonNull Application application) {
        super(application);
    }
}
