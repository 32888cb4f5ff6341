package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.md1;
import com.ixvonix.lib.pc1;
import com.ixvonix.lib.zc1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwards each LiveData value to the wrapped updater.
 */
public final class BadgeCountObserver implements Observer, md1 {

    public final pc1 function;

    public BadgeCountObserver(BadgeCountUpdater badgeCountUpdater) {
        this.function = badgeCountUpdater;
    }

    @Override
    @NotNull
    public final zc1<?> a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object p) {
        this.function.invoke(p);
    }

    /**
     * Equality and hash code depend only on the wrapped function, so two adapters around the same
     * updater compare equal.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof md1)) {
            return false;
        }
        return Intrinsics.areEqual(function, ((md1) obj).a());
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
