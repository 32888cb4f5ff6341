/*
 * Wraps a one-argument function as a LiveData Observer: each onChanged value is passed to the
 * function, and its result is dropped. Equality and hash follow the wrapped function, so two
 * adapters around the same function are equal.
 */
package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Function;
import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.UnaryFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObserverAdapter implements Observer, FunctionAdapter {

    public final UnaryFunction function;

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Matches any observer that also exposes a function delegate, comparing the delegates
        // rather than the adapters' identity.
        return obj instanceof Observer && obj instanceof FunctionAdapter
                ? Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    public ObserverAdapter(UnaryFunction function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
