/*
 * Adapts a BadgeCountUpdater into a LiveData Observer. Each change is passed straight to the
 * wrapped function. Equality and hashing depend only on that function, so two adapters around the
 * same updater compare equal.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.UnaryFunction;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BadgeCountObserver implements Observer, FunctionAdapter {

    public final UnaryFunction function;

    public BadgeCountObserver(BadgeCountUpdater badgeCountUpdater) {
        this.function = badgeCountUpdater;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object p) {
        this.function.invoke(p);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Any object that is both an Observer and a FunctionAdapter can match, so a different
        // adapter class wrapping the same function also counts as equal.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
