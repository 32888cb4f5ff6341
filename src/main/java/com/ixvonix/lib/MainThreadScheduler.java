package com.ixvonix.lib;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The Rx scheduler of the main thread, where results that change the screen are observed.
 */
public final class MainThreadScheduler {

    private MainThreadScheduler() {
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}
