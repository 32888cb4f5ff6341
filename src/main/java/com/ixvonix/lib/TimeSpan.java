/*
 * Holds a lifecycle owner together with a start and an end value, all fixed at construction.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LifecycleOwner;

public final class TimeSpan {
    public final LifecycleOwner owner;
    public final long start;

    public TimeSpan(LifecycleOwner owner, long start, long end) {
        this.owner = owner;
        this.start = start;
        this.end = end;
    }

    public final long end;
}
