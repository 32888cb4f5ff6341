/*
 * LiveData observer that passes each emitted value to the one-argument function it holds.
 * DailyTaskFragment wraps its handler classes in it.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Function;
import com.ixvonix.lib.FunctionHolder;
import com.ixvonix.lib.UnaryFunction;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObserverCallback implements Observer, FunctionHolder {
    public final UnaryFunction callback;

    @Override
    public final boolean equals(@Nullable Object other) {
        // Two wrappers are equal when the other object is both an observer and a function holder
        // and holds an equal function. hashCode uses the function's hash so it agrees with this.
        return !(other instanceof Observer) || !(other instanceof FunctionHolder)
                ? false : Intrinsics.areEqual(this.callback, ((FunctionHolder) other).getFunction());
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }

    public ObserverCallback(UnaryFunction callback) {
        this.callback = callback;
    }

    @Override
    @NotNull
    public final Function<?> getFunction() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object t) {
        this.callback.invoke(t);
    }

}
